package solvato;

/**
 * One change of the search index: action 0 adds, 1 replaces, 2 removes the track's entry.
 */
public final class LuceneJob {

	public final int action;
	public final AudioTrack track;

	public LuceneJob(int action, AudioTrack track) {
		this.action = action;
		this.track = track;
	}
}
