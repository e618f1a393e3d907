/*
 * On a press, cycles this deck's pitch range through 6, 10, 16 and 100, applies it through the
 * channel's dialog launcher and refreshes the pitch range LEDs.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.DialogLauncher;
import solvato.MidiAction;

class PitchRangeAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	PitchRangeAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if ( stroke.getData2() >= dmc.data2PressedValue ) {
			int range = SystemPreferences.getInstance().getPitchRange(channelNum);
			// Any stored value moves to the next step: 8 becomes 16, and anything above 16,
			// including 100, wraps to 6.
			if (range <= 6) {
				range = 10;
			} else if (range <= 10) {
				range = 16;
			} else if (range <= 16) {
				range = 100;
			} else {
				range = 6;
			}
			DialogLauncher.getInstance(channelNum).setPitchRange(range, true);
			dmc.refreshPitchRangeLED(channelNum);
		}
	}
}
