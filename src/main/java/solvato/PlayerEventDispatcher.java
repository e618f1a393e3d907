package solvato;

import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Responsible for dispatching Player-events  to different listeners
 * Central dispatcher is implemented as a Singleton 
 * 
 */
public final class PlayerEventDispatcher
{
	private static PlayerEventDispatcher instance;
	/**
	 * Integer priority keys; the TreeMap delivers events in ascending key order. It is created by
	 * the first addListener call, and until then dispatch does nothing.
	 */
	private SortedMap listeners;
	/**
	 * Suppressed event types, per player id 1 and 2.
	 */
	private HashSet suppressedTypeOne = new HashSet();
	private HashSet suppressedTypeTwo = new HashSet();
	
	public synchronized static PlayerEventDispatcher getInstance()  {
		if (instance==null) {
			instance = new PlayerEventDispatcher();
		}
		return instance;
	}

	/**
	 * A playerType other than 1 or 2 is ignored; the event type is autoboxed, so it matches the
	 * Integer lookups in dispatch.
	 */
	public final void setSuppressed(int event, boolean input, int playerType) 
	{
		if (playerType==1) {
			if (input) {
				suppressedTypeOne.add(event);
			} else {
				suppressedTypeOne.remove(event);
			}
		} else if (playerType==2) {
			if (input) {
				suppressedTypeTwo.add(event);
			} else {
				suppressedTypeTwo.remove(event);
			}
		}			
	}

	public final void dispatch(PlayerEvent event)
	{
		if (listeners==null)
			return;
		
		if ( event != null ) {
			// Suppression applies only to events that carry a playlist; all others are always
			// delivered.
			if (event.playlist != null) {
				int x = event.eventType;
				int y = event.playlist.getPlayerId();

				if ( ( y == 1 && suppressedTypeOne.contains( Integer.valueOf(x) ) ) ||
						 ( y == 2 && suppressedTypeTwo.contains( Integer.valueOf(x) ) ) ) {
					// event suppressed
					return;
				}
			}
			
			// Listeners run on the caller's thread; one that adds a new key or removes a listener
			// during its callback makes this iterator throw ConcurrentModificationException.
			synchronized(listeners) {	
				for (Iterator i = listeners.values().iterator(); i.hasNext(); ) {
					PlayerListener listener = (PlayerListener) i.next();
					synchronized(i) {
						listener.playerStateChanged(event);
					}
				}
			}
		}
	}

	
	public final void dispatch(Listener event)
	{
		dispatchNewState(event);
	}

	/**
	 * Returns the deck player that is playing now; with any set, else the first loaded one.
	 */
	public static Player getActivePlayer(boolean any)
	{
		Player loaded = null;
		for (Object o : PlayerManager.getInstance().getPlayers()) {
			Player player = (Player) o;
			if (player.isPlayingNow())
				return player;
			if (any && loaded == null && player.isLoaded())
				loaded = player;
		}
		return loaded;
	}

	public final void dispatchNewState(Listener event)
	{
		if (listeners==null)
			return;
		
		synchronized(listeners) {	
			for (Iterator i = listeners.values().iterator(); i.hasNext(); ) {
				PlayerListener listener = (PlayerListener) i.next();
				synchronized(i) {
					listener.playerStateChangedNew(event);
				}
			}
		}
	}
	
	/**
	 * Removes every key whose listener equals the given one.
	 */
	public final void removeListener(PlayerListener listener)
	{
		if (listeners==null)
			return;

		if (listeners.containsValue(listener)) {
			// unbind all keys that are bound to this listener
			for (Iterator i = listeners.keySet().iterator();i.hasNext();) {
				int key = ((Integer)i.next()).intValue();
				if (((PlayerListener)listeners.get(Integer.valueOf(key))).equals(listener)) {
					i.remove();
				}
			}
		}
	}

	/**
	 * Add a listener to the dispatcher. 
	 * 
	 * @param listener
	 * @param prio : [1-?]: Is the priority ruling the calling order. [previous to next]
	 *               if [0]: next highest priority is given to listener
	 * @param replace If false, two listeners can't take the same prio; if true, the existing one is replaced. 
	 */
	public final void addListener(PlayerListener listener, int prio, boolean replace) throws PrioException 
	{
		if (listeners==null) {
			listeners = new TreeMap();
		}
		
		int key = -1;
		// Priority 0 takes one above the highest key, so keys {1, 5} give 6; an empty map makes
		// lastKey throw, and the key becomes 100.
		if (prio == 0) {
			try {
				key = ((Integer)listeners.lastKey()).intValue();
				key++;
			} catch (Exception e) {
				// no priorities yet in hmap
				key  = 100;
			}
		} else {
			key = prio;
		}
		
		// With replace set, the listener that held this key is dropped.
		if (listeners.containsKey(Integer.valueOf(key))) {
			if (!replace)
				throw new PrioException("Prio still exist for Playerlistener : " + listeners.get(Integer.valueOf(key)) + "  in  Playerlistener " + listener);
			else
				listeners.remove(Integer.valueOf(key));
		}
		
		listeners.put(Integer.valueOf(key), listener);
	}
			
}
