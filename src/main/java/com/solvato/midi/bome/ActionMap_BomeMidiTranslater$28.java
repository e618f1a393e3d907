package com.solvato.midi.bome;

/**
 * Runnable that syncs the deck given by the captured player id.
 */
class ActionMap_BomeMidiTranslater$28 implements Runnable {
	final ActionMap_BomeMidiTranslater outer;
	final int val$playerID;

	ActionMap_BomeMidiTranslater$28(final ActionMap_BomeMidiTranslater translater, final int playerID) {
		outer = translater;
		val$playerID = playerID;
	}

	@Override
	public void run() {
		outer.getSoundPlayerPanel(val$playerID).sync();
	}
}
