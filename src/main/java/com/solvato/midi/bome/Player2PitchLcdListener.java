/*
 * On each pitch change, writes deck 2's display pitch to the LCD unless BPM display is on, the
 * opposite check from Player2BpmLcdListener.
 */
package com.solvato.midi.bome;

class Player2PitchLcdListener implements javax.swing.event.ChangeListener {
	final ActionMap_BomeMidiTranslater outer;

	Player2PitchLcdListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void stateChanged(final javax.swing.event.ChangeEvent evt) {
		if (!outer.prefs.isShowBPMInDisplay()) {
			outer.showPitchInLCD(2, outer.f_pitch2.getDisplayPitch());
		}
	}
}
