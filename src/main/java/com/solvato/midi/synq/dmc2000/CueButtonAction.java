/*
 * Clicks the on-screen cue button of this channel's deck only when the value is strictly above
 * center, so releases are ignored.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.MidiAction;

class CueButtonAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	CueButtonAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if ( stroke.getData2() > dmc.data2CenterValue ) {
			AppContext.getInstance().getPlayer(channelNum).getCueButton().doClick();
		}
	}
}
