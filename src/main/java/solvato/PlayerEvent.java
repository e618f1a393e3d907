package solvato;

import javax.swing.event.TableModelEvent;

/** Holds all data for a player event */
public final class PlayerEvent
{
	/** A deck started playing. */
	public static final int PLAYER_EVENT_START = 1;
	/** A deck stopped. */
	public static final int PLAYER_EVENT_STOP = 2;
	/** A deck played its track to the end. */
	public static final int PLAYER_EVENT_FINISHED = 21;

	/**
	 * With no playlist, the dispatcher applies no suppression to the event.
	 */
	public SoundPlayerPanel playlist;
	public int eventType = -1;
	public AudioTrack sample;
	public Object payload;  // event specific data

	/**
	 * Constructor for player state events 
	 * @param et
	 */
	public PlayerEvent(int et)
	{
		this.eventType = et;
	}
	
	/**
	 * Constructor for player state events not concerning a track
	 * @param playlist
	 * @param et
	 */
	public PlayerEvent(SoundPlayerPanel playlist, int et)
	{
		this.playlist = playlist;
		this.eventType = et;
	}
	
	/**
	 * Constructor for tracktable events; the event type is always 17
	 * @param et
	 * @param payload
	 * @param event
	 */
	public PlayerEvent(int et, Object payload, TableModelEvent event)	{
		// Neither et nor the TableModelEvent is stored.
		this.payload = payload;
		eventType = 17;
	}


	/**
	 * Constructor for events with a payload
	 * @param et
	 * @param payload
	 */
	public PlayerEvent(int et, Object payload)	{
		this.payload = payload;
		this.eventType = et;
	}
	
	
	/**
	 * Constructor for player state events with a payload
	 * @param playlist
	 * @param et
	 * @param payload
	 */
	public PlayerEvent(SoundPlayerPanel playlist, int et, Object payload)	{
		this.playlist = playlist;
		this.payload = payload;
		this.eventType = et;
	}

	/**
	 * Constructor for track-events - tracktable events
	 * @param playlist
	 * @param et
	 * @param payload
	 * @param track
	 */
	public PlayerEvent(SoundPlayerPanel playlist, int et, Object payload, AudioTrack track)	{
		this.playlist = playlist;
		this.payload = payload;
		this.eventType = et;
		this.sample = track;
	}
	
	
	/**
	 * Constructor for track-events
	 * @param playlist
	 * @param et
	 * @param track
	 */
	public PlayerEvent(SoundPlayerPanel playlist, int et, AudioTrack track)
	{
		this.playlist = playlist;
		this.eventType = et;
		this.sample = track;
	}
	
	/**
	 * Null when there is no sample or it is a plain AudioTrack.
	 */
	public final CuePointSource getTrack()  {
		if (sample instanceof CuePointSource)
			return (CuePointSource)sample;
		else
			return null;
	}
	
	@Override
	public final String toString() 
	{
		int id = -1;
		// -1 stands in for the id when there is no playlist.
		if (playlist != null) {
			id = playlist.getPlayerId();
		}
		return "Player-ID=" + id + "- EVENT=" + eventType;
	}
	
}
