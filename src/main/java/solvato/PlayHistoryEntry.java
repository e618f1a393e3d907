package solvato;

import java.sql.Timestamp;

/**
 * A track played in a play-history session and the time it was played.
 */
public final class PlayHistoryEntry {

	public AudioTrack song;
	/** Time of play; when null on storing, the current time is used */
	public Timestamp timestamp;
	/** Time of play as shown in the table */
	public Timestamp playedTime;

	public PlayHistoryEntry(AudioTrack song) {
		this.song = song;
	}
}
