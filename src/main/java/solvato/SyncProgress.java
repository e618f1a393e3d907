package solvato;

/**
 * Progress of a group sync: files visited of the total, with a note for the progress dialog.
 */
public final class SyncProgress {

	public final int value;
	public final String note;

	public SyncProgress(Object source, int visited, int total) {
		this.value = total > 0 ? (int) (100L * visited / total) : 0;
		this.note = visited + " / " + total;
	}
}
