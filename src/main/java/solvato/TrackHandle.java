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

	/* The defaults below are the answers of a format that does not keep the field (wave, MP4). */

	default void setSubtitle(String subtitle) {
	}

	default int getBitRate() {
		return -1;
	}

	default Integer getRating() {
		return DEFAULT_RATING;
	}

	default void setRating(int rating) {
	}

	default long getLastPlayed() {
		return -1L;
	}

	default void setLastPlayed(long lastPlayed) {
	}

	String getDanceStyle();

	default void setDanceStyle(String danceStyle) {
	}

}
