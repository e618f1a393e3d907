package solvato;

import java.util.ArrayList;

/**
 * Tracks a lazily loaded list reads in pieces.
 */
public interface TrackSource {

	/** The tracks from start (inclusive) to end (exclusive) */
	ArrayList subList(int start, int end);

	/** Number of tracks */
	int count();
}
