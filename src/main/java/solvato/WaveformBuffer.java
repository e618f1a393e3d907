/*
 * Mutable holder for a byte buffer and its playback fields. byteAt reads by absolute index.
 * resetState clears only rate and counter.
 */
package solvato;

import java.nio.ByteBuffer;

public final class WaveformBuffer {
	public ByteBuffer data = null;
	public String name = "";
	public long position = 0;
	public double rate = 0;
	public long lastBeat = Long.MIN_VALUE;
	public int counter = 0;

	public final byte byteAt(int idx) {
		return data.get(idx);
	}

	public final void resetState() {
		rate = 0;
		counter = 0;
	}
}
