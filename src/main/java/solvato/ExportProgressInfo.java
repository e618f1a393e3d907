package solvato;

/**
 * Progress of an export: files done, files in all and the estimated time left in milliseconds.
 */
public final class ExportProgressInfo {

	public final long completed;
	public final long total;
	public final long timestamp;

	public ExportProgressInfo(long completed, long total, long timestamp) {
		this.completed = completed;
		this.total = total;
		this.timestamp = timestamp;
	}
}
