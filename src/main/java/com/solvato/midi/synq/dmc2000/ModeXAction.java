/*
 * On a press at or above center, clicks the main fading panel's getModeXButton() button so its own
 * action handling runs; releases are ignored.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.FadingPanel;
import solvato.MidiAction;

class ModeXAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	ModeXAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if ( stroke.getData2() >= dmc.data2CenterValue ) {
			FadingPanel p = FadingPanel.getMainInstance();
			p.getModeXButton().doClick();
		}
	}
}
