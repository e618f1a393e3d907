package solvato;

/**
 * TrackHandle.java
 * Tag access for an audio track
 */
public interface TrackHandle extends TrackInfo {
	/**
	 * AudioTrack reads and saves artwork through an implementation of this.
	 */
	boolean isWritable();

	/** Rating stored when none is set */
	Integer DEFAULT_RATING = 0;

	String getTitle();

	void setTitle(String title);

	String getYear();

	void setYear(String year);

	String getSubtitle();

	void setSubtitle(String subtitle);

	int getBitRate();

	Integer getRating();

	void setRating(int rating);

	long getLastPlayed();

	void setLastPlayed(long lastPlayed);

	String getDanceStyle();

	void setDanceStyle(String danceStyle);

}
