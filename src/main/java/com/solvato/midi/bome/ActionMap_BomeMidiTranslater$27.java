package com.solvato.midi.bome;

/**
 * Runnable that cues the deck given by the captured player id.
 */
class ActionMap_BomeMidiTranslater$27 implements Runnable {
	final ActionMap_BomeMidiTranslater outer;
	final int val$playerID;

	ActionMap_BomeMidiTranslater$27(final ActionMap_BomeMidiTranslater translater, final int playerID) {
		outer = translater;
		val$playerID = playerID;
	}

	@Override
	public void run() {
		outer.getSoundPlayerPanel(val$playerID).getCueControl().cue();
	}
}
