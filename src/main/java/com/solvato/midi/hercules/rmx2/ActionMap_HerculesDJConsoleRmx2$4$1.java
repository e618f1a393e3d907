package com.solvato.midi.hercules.rmx2;

class ActionMap_HerculesDJConsoleRmx2$4$1 implements Runnable {
	final ActionMap_HerculesDJConsoleRmx2$4 outer;
	ActionMap_HerculesDJConsoleRmx2$4$1(ActionMap_HerculesDJConsoleRmx2$4 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Runs on the event thread and releases the first player's pitch bend.
		outer.console.getSoundPlayerPanel1().getPitchBend().release();
	}
}
