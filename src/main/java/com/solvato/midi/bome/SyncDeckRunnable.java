/*
 * Deferred task that syncs the sound player panel of deck playerID, looked up from the translater
 * when it runs.
 */
package com.solvato.midi.bome;

class SyncDeckRunnable implements Runnable {
	final ActionMap_BomeMidiTranslater outer;
	final int playerID;

	SyncDeckRunnable(final ActionMap_BomeMidiTranslater translater, final int playerID) {
		outer = translater;
		this.playerID = playerID;
	}

	@Override
	public void run() {
		outer.getSoundPlayerPanel(playerID).sync();
	}
}
