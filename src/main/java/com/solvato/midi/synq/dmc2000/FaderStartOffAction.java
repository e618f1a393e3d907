/*
 * On a press, turns fader start off in the preferences: channel 1 clears the left setting, channel
 * 2 clears the right, and other channels are ignored.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FaderStartOffAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	FaderStartOffAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if (stroke.getData2() >= dmc.data2CenterValue) {
			if (1 == channelNum) {
				MidiPreferences_Synq_DMC2000.getInstance().setFaderstartLeft(false);
			} else if (2 == channelNum) {
				MidiPreferences_Synq_DMC2000.getInstance().setFaderstartRight(false);
			}
		}
	}
}
