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

}
