/*
 * On each pitch change, writes deck 1's display pitch to the LCD unless BPM display is on, the
 * opposite check from Player1BpmLcdListener.
 */
package com.solvato.midi.bome;

class Player1PitchLcdListener implements javax.swing.event.ChangeListener {
	final ActionMap_BomeMidiTranslater outer;

	Player1PitchLcdListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void stateChanged(final javax.swing.event.ChangeEvent evt) {
		if (!outer.prefs.isShowBPMInDisplay()) {
			outer.showPitchInLCD(1, outer.f_pitch1.getDisplayPitch());
		}
	}
}
