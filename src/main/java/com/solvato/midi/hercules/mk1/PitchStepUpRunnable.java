/*
 * Runnable that moves one player's deck pitch up by one fine step, reaching the console through
 * the owning PitchIncrementalAction.
 */
package com.solvato.midi.hercules.mk1;

class PitchStepUpRunnable implements Runnable {
	final int playerId;
	final PitchIncrementalAction action;

	PitchStepUpRunnable(PitchIncrementalAction action, int playerId) {
		this.action = action;
		this.playerId = playerId;
	}

	@Override
	public void run() {
		action.console.getSoundPlayerPanel(playerId).getDeck().stepUpFine();
	}
}
