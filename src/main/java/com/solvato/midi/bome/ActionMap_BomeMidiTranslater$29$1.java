package com.solvato.midi.bome;

class ActionMap_BomeMidiTranslater$29$1 implements Runnable {
	final ActionMap_BomeMidiTranslater$29 outer;

	ActionMap_BomeMidiTranslater$29$1(final ActionMap_BomeMidiTranslater$29 worker) {
		outer = worker;
	}

	@Override
	public void run() {
		// Applies the captured speed offset to the deck's playback.
		outer.soundPlayerPanel.getPlayback().adjustPitch(outer.speedOffset);
	}
}
