package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.PlayerNative;

/**
 * Creates and manages the audio players.
 */
public class PlayerManager implements PlayerListener
{
	/**
	 * Lazily created singleton. getInstance is synchronized, so only one is built.
	 */
	private static PlayerManager instance;

	/**
	 * Only appears in the log text of createPlayer.
	 */
	private static String playerClassName = FeatureFlags.class.getName();
	private static Logger log = Logger.getLogger(PlayerManager.class.getName());

	private AbstractChannelFader fader;

	/**
	 * releaseAll locks on this list itself while stopping and clearing it.
	 */
	private ArrayList players = new ArrayList();
	
	/**
	 * Holds at most one entry, the aux player built by getAuxPlayer.
	 */
	private ArrayList secondaryPlayers = new ArrayList();
	
	private SystemPreferences preferences = SystemPreferences.getInstance();

	public static synchronized PlayerManager getInstance()
	{
		if (instance == null)
		{
			instance = new PlayerManager();
		}
		return instance;
	}
	
	public static String getVersion()
	{
		return FeatureFlags.getVersion();
	}

	private PlayerManager()
	{
		// The property is read once, in the singleton's constructor. It must be set before the
		// first getInstance call to take effect.
		if (Boolean.parseBoolean(
				System.getProperty("solvato.model.off", "false")))
		{
			Player.modelOff = true;
		}
		
		try
		{
			// A PrioException only prints a trace. The manager is still built, but without event
			// callbacks.
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		}
		catch (PrioException e)
		{
			e.printStackTrace();
		}
    }

	/**
	 * Returns the live list, not a copy.
	 */
	public final ArrayList getPlayers()
	{
		return players;
	}

   	/**
	 * Stops all players and removes them from the lists.
	 */
	public final void releaseAll()
	{
		synchronized (players)
		{
			//  Player objects.
			Player player;
			Iterator iter = players.iterator();
			while (iter.hasNext())
			{
				player = (Player) iter.next();
				player.stop();
			}
			players.clear();
		}
		
		// Each list is locked separately, so clearing the two lists is not one atomic step.
		synchronized (secondaryPlayers)
		{
			//  Secondary (auxilary) FeatureFlags players.
			FeatureFlags auxPlayer;
			Iterator iter = secondaryPlayers.iterator();
			while (iter.hasNext())
			{
				auxPlayer = (FeatureFlags) iter.next();
				auxPlayer.stop();
			}
			secondaryPlayers.clear();
		}
	}

	/**
	 * Creates a player with the given id, configures its soundcards and adds it
	 * to the players list.
	 * @return A reference to the new player object, or null if it couldn't be created.
	 */
	public final Player createPlayer(int id)
	{
		Player player = null;
		try
		{
			// Any exception leaves player null, so the method returns null and nothing is added.
			player = new FeatureFlags(id);
		}
		catch (Exception ex)
		{
			log.log(Level.WARNING, "Couldn't create instance of " + playerClassName + ". Set MODEL_OFF=true and use PlayerFmod4.", ex);
		}

		// repair=false makes configurePlayer pause the new player rather than flush it.
		if (player != null)
		{
			//  Update audio port settings from system preferences:
			
			configurePlayer((FeatureFlags)player, false);
				
			//  Add it to the array:
			synchronized (players)
			{
				players.add(player);
			}
			
			String soundcards = PlayerNative.GetSoundcards();
			log.info("Player ID " + id + " Soundcards " + soundcards);
		}
		
		return player;
	}
	
	/**
	 * Applies the main and monitor soundcards stored for this player's id. repair=true, as passed
	 * by playerStateChanged, flushes the player; false pauses it.
	 */
	public final void configurePlayer(FeatureFlags player, boolean repair) 
	{
		player.setMainSoundcard(preferences.getPlayerMainSoundcard(player.getId()));
		player.setMonitorSoundcard(preferences.getPlayerMonitorSoundcard(player.getId()));
		
		if (repair)
		{
			player.flush();
		}
		else
		{
			player.pause();
		}
	}

	/**
     * Creates the player with id 3.
     */
    public final synchronized Player createAuxPlayer()
    {
        // Goes through createPlayer, so player 3 also lands in the players list.
        return createPlayer(3);
	}

	/**
	 * Returns the auxiliary player, creating it on first use.
	 */
	public final synchronized FeatureFlags getAuxPlayer()
	{
		FeatureFlags auxPlayer = null;
		if (secondaryPlayers.size() == 0)
		{
	        //  Create and configure the auxilary FeatureFlags player:
			auxPlayer = new FeatureFlags(4);
	        // The aux player has id 4 but takes its soundcards from player 1's preferences.
	        auxPlayer.setMainSoundcard(preferences.getPlayerMainSoundcard(1));
	        auxPlayer.setMonitorSoundcard(preferences.getPlayerMonitorSoundcard(1));
	        
	        //  Add it to the array:
	        secondaryPlayers.add(auxPlayer);
		}
		else
		{
			//  Reuse the form instance:
			auxPlayer = (FeatureFlags) secondaryPlayers.get(0);
		}

		return auxPlayer;
	}

    /**
     * Returns the volume fader, creating it on first use.
     */
    public final AbstractChannelFader getFader(Player player1, Player player2)
    {
    	if (fader == null)
    	{
    		// The player arguments are not used. The fader is built once from the aux player and
    		// then returned as is.
    		fader = new TovController(getAuxPlayer());
    	}
    	
		return fader;
    }

    /**
     * Returns the current volume fader.
     */
    public final AbstractChannelFader getCurrentFader()
    {
		return fader;
    }

    public static void reset()
    {
    }

    public static AbstractSet getOutputSet()
    {
     	return FeatureFlags.getOutputs();
	}

	/**
	 * Falls back to the output set when the native input lookup cannot be linked.
	 */
	public static AbstractSet getInputSet()
	{
		try
		{
		    return FeatureFlags.getInputs();
		}
		catch (UnsatisfiedLinkError e)
		{
			return FeatureFlags.getOutputs();
		}
	}

	/**
	 * Falls back to the output set when the native driver lookup cannot be linked.
	 */
	public static AbstractSet getDriverSet()
	{
		try
		{
		    return FeatureFlags.getDrivers();
		}
		catch (UnsatisfiedLinkError e)
		{
			return FeatureFlags.getOutputs();
		}
	}

	public static Vector getDeviceList()
	{
	    return FeatureFlags.getDevices();
	}

    public static long getFileDuration(String filePath)
    {
        return FeatureFlags.queryFileDuration(filePath);
    }

	@Override
	public void playerStateChanged(PlayerEvent e)
	{
	    // Event type 16 reconfigures every player with repair=true, which flushes them instead of
	    // pausing.
	    if (e.eventType == 16)
	    {
	        //  Reconfigure player audio port settings from system preferences:
	        synchronized (players)
	        {
	            for (Object player : players)
	            {
	                configurePlayer((FeatureFlags) player, true);
	            }
	        }
	    }
	}

	@Override
	public void playerStateChangedNew(Listener r) {}

}
