package com.solvato.midi.hercules.mk1;

class ActionMap_HerculesDJConsole$7$1 implements Runnable {
	final int playerId;
	final ActionMap_HerculesDJConsole$7 parent;

	ActionMap_HerculesDJConsole$7$1(ActionMap_HerculesDJConsole$7 parent, int playerId) {
		this.parent = parent;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		// Runs on the Swing event thread for values below the center.
		parent.console.getSoundPlayerPanel(playerId).getDeck().stepUpFine();
	}
}
