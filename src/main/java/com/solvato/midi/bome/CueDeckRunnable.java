/*
 * When run, calls cue on the cue control of the stored player's sound player panel.
 */
package com.solvato.midi.bome;

class CueDeckRunnable implements Runnable {
	final ActionMap_BomeMidiTranslater outer;
	final int playerID;

	CueDeckRunnable(final ActionMap_BomeMidiTranslater translater, final int playerID) {
		outer = translater;
		this.playerID = playerID;
	}

	@Override
	public void run() {
		outer.getSoundPlayerPanel(playerID).getCueControl().cue();
	}
}
