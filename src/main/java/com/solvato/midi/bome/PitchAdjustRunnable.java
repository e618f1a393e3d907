/*
 * PitchAdjustWorker posts this onto the Swing event thread, where it applies the worker's speed
 * offset to its deck's playback pitch.
 */
package com.solvato.midi.bome;

class PitchAdjustRunnable implements Runnable {
	final PitchAdjustWorker outer;

	PitchAdjustRunnable(final PitchAdjustWorker worker) {
		outer = worker;
	}

	@Override
	public void run() {
		outer.soundPlayerPanel.getPlayback().adjustPitch(outer.speedOffset);
	}
}
