/*
 * Refreshes this deck's loop range LEDs when the value is above center and its cue LEDs otherwise,
 * so a press and a release refresh different indicators.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoopOrCueAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	LoopOrCueAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if ( stroke.getData2() > dmc.data2CenterValue ) {
			dmc.refreshLoopRangeLED(channelNum);
		} else {
			dmc.refreshCueLED(channelNum);
		}
	}
}
