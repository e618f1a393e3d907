package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.Timer;

/**
 * Queue for the playing tracks
 * Singleton
 * 
 */
public final class PlayQueue implements Runnable, PlayerListener
{

	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static PlayQueue instance;
	SystemPreferences preferences;
	ArrayList queue;
	private ExecutorService executor = null;  // Create an instance of ExecutorService
	private Future pendingRefresh; // the pending refresh task
	private Timer refreshTimer; // Timer for refreshing the queue with a delay of 500 ms

	/**
	 * Registers at priority 1 without replace; if that key is already taken, addListener throws
	 * PrioException, the trace is printed and this queue receives no player events.
	 */
	private PlayQueue()  {
		queue = new ArrayList();
		// One worker thread, so submitted refreshes run one at a time in submission order.
		executor = Executors.newFixedThreadPool(1); // Create a thread executor with 1 thread
		
		try {
			PlayerEventDispatcher.getInstance().addListener(this, 1, false);
		} catch (PrioException pe) {
			pe.printStackTrace();
		}
		preferences = SystemPreferences.getInstance();
		
		// Fires once, 500 ms after the last restart; each restart within that window pushes it
		// back, so a burst of restarts gives a single refresh.
		refreshTimer = new Timer(500, new QueueRefreshListener(this));
		refreshTimer.setCoalesce(true);
		refreshTimer.setRepeats(false);
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static PlayQueue getInstance() {
		if (instance==null) {
			instance = new PlayQueue();
		}
		return instance;
	}
	
    /**
     * Interleaves two ArrayLists into a single ArrayList.
     *
     * @param list1  the first ArrayList
     * @param list2  the second ArrayList
     * @param result the ArrayList to contain the interleaved result
     */
    private static void interleave(ArrayList list1, ArrayList list2,
            ArrayList result) {
        // Alternates list1 and list2 for the shorter length, then appends at most one extra list1
        // element, or one list2 element only when list1 is empty; anything beyond is not copied.
        // Example: [a,b,c] and [x] give a,x,b; [] and [x,y] give x.
        int size = Math.min(list1.size(), list2.size());

        Iterator i1 = list1.iterator();
        Iterator i2 = list2.iterator();

        for (int i = 0; i < size; i++) {
            result.add(i1.next());
            result.add(i2.next());
        }
        if (list1.size() > size) {
            result.add(i1.next());
        }

        if ((list1.size() == 0) && (list2.size() > 0)) {
            result.add(i2.next());
        }
    }

	/** submits a new refresh of the queue to the executor */
    public final void scheduleRefresh() {
		// if there's a pending refresh, cancel it          
		if (pendingRefresh != null && !pendingRefresh.isDone()) {
			// cancel(true) also interrupts a refresh that has already started, so only the newest
			// submission is meant to finish.
			boolean cancelled = pendingRefresh.cancel(true);
		} 
		// execute new refresh
		pendingRefresh = executor.submit(this);
    }
	
	/** implementation of Runnable interface */
    @Override
    public final void run() 
    {	
    	// When submitted by scheduleRefresh this runs on the executor thread, not the Swing event
    	// thread; event 32 follows the event 29 sent by rebuildQueue.
    	rebuildQueue();
        PlayerEvent event = new PlayerEvent(32);
        PlayerEventDispatcher.getInstance().dispatch(event);
    }
    
	public final void rebuildQueue()
	{
		fillQueue();
		PlayerEventDispatcher.getInstance().dispatch( new PlayerEvent(29) );
	}

	// Event 29 is sent by rebuildQueue after the lock is released, since listeners may call back
	// into the queue from other threads.
	private synchronized void fillQueue()
	{
				// The existing list is cleared in place, so the queue object itself stays the
				// same.
				if (queue == null) {
					queue = new ArrayList();
				} else {
					queue.clear();
				}
				
				SoundPlayerPanel activePlayer = null;
				int trackIndex1 = -1;
				int trackIndex2 = -1;
				
				if (preferences.isWaitlistMode()) 
				{
					// waitlist
					ArrayList tempList = (ArrayList)WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getModel().getTrackList().clone();
					
					ArrayList queuedList = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getModel().getQueuedTracks();
					queue.addAll( queuedList );
					
					// getTracksFrom receives startIndex+1: 1 when nothing is queued, and 0 when
					// the last queued track is not found in the model.
					int startIndex = 0;
					if (queuedList.size()>0)
						startIndex = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getModel().indexOf((CuePointSource)queuedList.get(queuedList.size()-1));
						
					// add non-queued tracks after this list
					ArrayList  followUpTracks = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getModel().getTracksFrom(startIndex+1);
					queue.addAll(followUpTracks);
					

					// reset all playIndexes
					for (CuePointSource track : (ArrayList<CuePointSource>) WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getModel().getTrackList()) {
						if (track!=null) {
							track.setPlayIndex(-1);
						}
					}
					
					
				} else {
					// deck mode
					activePlayer = AppContext.getInstance().getActivePlayer();
					trackIndex1 = activePlayer.getDeckState().getPlaylistModel().indexOf(activePlayer.getCurrentTrack());
					trackIndex2 = AppContext.getInstance().getOtherPlayer(activePlayer).getDeckState().getPlaylistModel().indexOf(AppContext.getInstance().getOtherPlayer(activePlayer).getCurrentTrack());
					
					// Each deck contributes its tracks from its current track on; the active
					// deck's tracks come first in every pair.
					interleave( (ArrayList)activePlayer.getDeckState().getPlaylistModel().getTracksFrom(trackIndex1).clone(), 
							 (ArrayList)AppContext.getInstance().getOtherPlayer(activePlayer).getDeckState().getPlaylistModel().getTracksFrom(trackIndex2).clone(),
							 queue );

					// reset all playIndexes
					for (CuePointSource track : (ArrayList<CuePointSource>) activePlayer.getDeckState().getPlaylistModel().getTrackList()) {
						if (track!=null) {
							track.setPlayIndex(-1);
						}
					}
					for (CuePointSource track : (ArrayList<CuePointSource>) AppContext.getInstance().getOtherPlayer(activePlayer).getDeckState().getPlaylistModel().getTrackList()) {
						if (track!=null) {
							track.setPlayIndex(-1);
						}
					}
				}


	
				// Play index equals queue position; a null entry gets no index but still uses up a
				// position, so [t0, null, t2] gives 0 and 2.
				int position = 0;
				for (CuePointSource track : (ArrayList<CuePointSource>) queue) {
					if (track!=null)
						track.setPlayIndex(position);
					position++;
				}


	}	

	/**
	 * Event listener
	 * 
	 */
	@Override
	public final void playerStateChanged(PlayerEvent event) {
		

		// Types 0, 6 and 17 refresh at once; 7 and 8 go through the 500 ms timer and only when
		// AutoDJ is off and waitlist mode is off; 23 removes the event's track directly.
		switch (event.eventType) {
		
		case 0 :
			scheduleRefresh();
			break;
			
		case 23 : 
			removeTrack(event.getTrack());
			break;
			
		case 7:
			if (!AutoDjManager.getInstance().isActive() && !preferences.isWaitlistMode())
				refreshTimer.restart();
			break;
		case 8:
			if (!AutoDjManager.getInstance().isActive() && !preferences.isWaitlistMode())
				refreshTimer.restart();
			break;
			
		case 6:
			// Only in waitlist mode with DJ play order.
			if (preferences.isWaitlistMode() && preferences.isPlayOrder_DJ_Mode()) {
				scheduleRefresh();
			}
			break;
			
		case 17:
			
			// payload must be null or a DeckContents, otherwise the cast throws
			// ClassCastException.
			DeckContents dc = (DeckContents)event.payload;
			if (dc==null || !(dc instanceof PlayListTable))
				scheduleRefresh();
			
			break;

		default : 
			break;
		}
	}
	
	@Override
	public final void playerStateChangedNew(Listener l) {}

	/**
	 * Wraps one track so the single-track path shares removeTracks, including its refresh.
	 */
	private void removeTrack(CuePointSource track) {
		ArrayList tracks = new ArrayList();
		tracks.add(track);
		removeTracks(tracks);
	}
	
	private synchronized void removeTracks(ArrayList tracks) {
		// Returns without a refresh for a null queue or list; otherwise a refresh is always
		// scheduled, even when nothing matched.
		if (queue==null)	return;
		if (tracks==null)	return;
		
			for (Iterator i = tracks.iterator(); i.hasNext(); ) {
				CuePointSource track = (CuePointSource)i.next();

				if (queue != null && queue.contains(track) ) {
					// Only the first occurrence of each track is removed.
					int index = queue.indexOf(track);
					queue.remove(index);
				}
			}
		scheduleRefresh();
	}
	
	/**
	 * @return always null
	 */
	public final SoundPlayerPanel getPlaylist() {
		return null;
	}
	
	public final SoundPlayerPanel getNextPlaylist() {
		return null;
	}
	
	public final synchronized CuePointSource getTrack(int idx) {

		// Only an index past the end returns null; a negative index reaches ArrayList.get and
		// throws.
		if (queue != null && idx < queue.size() ) {
			CuePointSource track = (CuePointSource) queue.get(idx) ;
			return track;
		}

		return null;
	}
	
	/**
	 * Plays the next queued track on the deck that is not playing; the playing deck goes on until
	 * the user or AutoDJ fades over.
	 */
	public final void playNext() {
		CuePointSource next = getTrack(1);
		SoundPlayerPanel current = MixerManager.getInstance().getCurrentPlayer();
		SoundPlayerPanel target = current == null ? DeckManager.getInstance().getLeftDeck() : DeckManager.getInstance().getOtherDeck(current);
		if (next != null && target != null) {
			target.loadTrack(next, true, new Runnable[] { new DeckPlayTask(target) });
		}
	}

	/** Plays the current track again from its start. */
	public final void playPrevious() {
		SoundPlayerPanel current = MixerManager.getInstance().getCurrentPlayer();
		if (current != null) {
			current.rewind();
			current.play();
		}
	}

	/** Starts a deck once its track is loaded. */
	private static final class DeckPlayTask implements Runnable {
		private final SoundPlayerPanel deck;

		DeckPlayTask(SoundPlayerPanel deck) {
			this.deck = deck;
		}

		@Override
		public void run() {
			deck.play();
		}
	}

	public final CuePointSource getTrackAt(int idx) {
		return getTrack(idx);
	}

	public final CuePointSource getCurrentTrack() {
		return null;
	}
	
	public final CuePointSource getNextTrack() {
		return null;
	}
	
	/**
	 * @return a copy of the current queue
	 */
	public final synchronized ArrayList getTracks()
	{	
		// Shallow copy: callers may change the list without touching the queue, but the track
		// objects are shared.
		ArrayList tracks = new ArrayList();
		new Stopwatch (true);

		tracks.addAll( queue );
		return tracks;
	}
		
	/**
	 * Answers only in DJ play order; otherwise always null.
	 */
	public final synchronized CuePointSource getTrackAfter(CuePointSource track)
	{
		// return next track behind a track
		if (preferences.isPlayOrder_DJ_Mode() ) {
			// A track not in the queue gives index -1, so the first queued track is returned.
			int index = queue.indexOf(track);
			int newIndex = index+1;
			
			// Wraps to the start: in [a,b,c] the track after c is a.
			if (newIndex >= queue.size())
				newIndex = 0;
			
			CuePointSource idx = getTrack(newIndex);
			// Null for an empty queue, or when the wrap lands back on the same track, as in a
			// one-track queue.
			if (idx == null || idx.equals(track))
				return null;
			
			return idx;
		} else {
			return null;
		}
	}
}
