package com.solvato.midi.hercules.rmx2;

class ActionMap_HerculesDJConsoleRmx2$5$1 implements Runnable {
	final ActionMap_HerculesDJConsoleRmx2$5 outer;
	ActionMap_HerculesDJConsoleRmx2$5$1(ActionMap_HerculesDJConsoleRmx2$5 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Runs on the event thread and releases the second player's pitch bend.
		outer.console.getSoundPlayerPanel2().getPitchBend().release();
	}
}
