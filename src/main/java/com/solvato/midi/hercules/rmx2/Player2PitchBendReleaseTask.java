package com.solvato.midi.hercules.rmx2;

class Player2PitchBendReleaseTask implements Runnable {
	final Player2PitchBendReleaseListener outer;
	Player2PitchBendReleaseTask(Player2PitchBendReleaseListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Runs on the event thread and releases the second player's pitch bend.
		outer.console.getSoundPlayerPanel2().getPitchBendUpControl().release();
	}
}
