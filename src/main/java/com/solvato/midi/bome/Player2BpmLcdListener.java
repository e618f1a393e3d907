/*
 * On any property change, redraws deck 2's BPM on the LCD, only while preferences say to show BPM;
 * the event's values are not read.
 */
package com.solvato.midi.bome;

class Player2BpmLcdListener implements java.beans.PropertyChangeListener {
	final ActionMap_BomeMidiTranslater outer;

	Player2BpmLcdListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void propertyChange(final java.beans.PropertyChangeEvent evt) {
		if (outer.prefs.isShowBPMInDisplay()) {
			outer.showBPMInLCD(2);
		}
	}
}
