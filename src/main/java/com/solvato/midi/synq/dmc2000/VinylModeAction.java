/*
 * Acts on every stroke, press or release, with no value check.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

class VinylModeAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	VinylModeAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		// Set to VINYL
		SystemPreferences.getInstance().setVinylMode(true);
		// JogwheelMode for CUE is set to SCRATCH
		MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(true);
		// Refreshed last, after both preferences are written, so the LEDs show the new mode.
		dmc.refreshJogwheelModeLED();
	}
}
