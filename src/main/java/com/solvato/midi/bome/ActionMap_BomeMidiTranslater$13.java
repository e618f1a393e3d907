package com.solvato.midi.bome;

class ActionMap_BomeMidiTranslater$13 implements java.beans.PropertyChangeListener {
	final ActionMap_BomeMidiTranslater outer;

	ActionMap_BomeMidiTranslater$13(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void propertyChange(final java.beans.PropertyChangeEvent evt) {
		// BPM goes to the LCD only while the display is set to show it.
		if (outer.prefs.isShowBPMInDisplay()) {
			outer.showBPMInLCD(2);
		}
	}
}
