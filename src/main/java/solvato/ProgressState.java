package solvato;

/**
 * State and statistics of the file archive store (CueRegistry): the statistics dialog reads the
 * counts, startup/shutdown save and close the store through it.
 */
public final class ProgressState {

	/** Set when a search run of the quick search has finished */
	public static volatile boolean completed = false;

	private static ProgressState instance;

	private ProgressState() {
	}

	public static synchronized ProgressState getInstance() {
		if (instance == null) {
			instance = new ProgressState();
		}
		return instance;
	}

	/** Whether the store was opened (getInstance() was called) and not shut down since */
	public static synchronized boolean isActive() {
		return instance != null;
	}

	/** Writes the archive's changes to disk */
	public final void save() {
		CueRegistry.getInstance().saveChanges();
	}

	/** Ends the state; the archive database itself is closed by CueRegistry/HsqlConnectionManager */
	public final void shutdown() {
		synchronized (ProgressState.class) {
			instance = null;
		}
	}

	/** Number of tracks in the archive */
	public final int getTrackCount() {
		return CueRegistry.getInstance().getFileCount().intValue();
	}

	/**
	 * Number of groups in the archive.
	 *
	 * @param withSystemGroups whether the system groups (history, downloads, ...) are counted
	 */
	public final int getGroupCount(boolean withSystemGroups) {
		CueRegistry registry = CueRegistry.getInstance();
		return withSystemGroups ? registry.getGroupCount().intValue() : registry.getUserGroupCount();
	}

	/** Number of different genres of the archive's tracks */
	public final int getGenreCount() {
		return CueRegistry.getInstance().getGenreCount();
	}
}
