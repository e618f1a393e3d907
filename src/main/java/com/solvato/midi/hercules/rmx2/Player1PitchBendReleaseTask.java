package com.solvato.midi.hercules.rmx2;

class Player1PitchBendReleaseTask implements Runnable {
	final Player1PitchBendReleaseListener outer;
	Player1PitchBendReleaseTask(Player1PitchBendReleaseListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Runs on the event thread and releases the first player's pitch bend.
		outer.console.getSoundPlayerPanel1().getPitchBendUpControl().release();
	}
}
