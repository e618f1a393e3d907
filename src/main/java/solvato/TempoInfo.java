package solvato;

/**
 * Structure that holds the information about a track's tempo and bpm at a certain time.
 */
public final class TempoInfo {

	/**
	 * A time in milliseconds.
	 */
	public long intervalMs;

	/**
	 * The length of one beat in milliseconds.
	 */
	public double beatLengthMs;

	/**
	 * BPM used for the synchronization of other tracks.
	 */
	public double syncBpm;

	/**
	 * BPM used for display.
	 */
	public double displayBpm;


	public TempoInfo() {
	}

	public TempoInfo(long intervalMs) {
		this(intervalMs, -1, -1, -1);
	}

	public TempoInfo(long intervalMs, double beatLengthMs) {
		this(intervalMs, beatLengthMs, 60000.0 / beatLengthMs, 60000.0 / beatLengthMs);
	}

	private TempoInfo(long intervalMs, double beatLengthMs, double syncBpm, double displayBpm) {
		this.intervalMs = intervalMs;
		this.beatLengthMs = beatLengthMs;
		this.syncBpm = syncBpm;
		this.displayBpm = displayBpm;
	}

	@Override
	public final String toString() {
		return intervalMs + " ms, " + (Math.round(6000000.0 / beatLengthMs) / 100.0)
			+ " BPM (sync " + syncBpm + " BPM, display " + displayBpm + " BPM)";
	}
}
