/*
 * Forwards a press to the generic change-focus action in the action map, with data2 rewritten to
 * the maximum so the target sees a full press.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class ChangeFocusAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	ChangeFocusAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if (stroke.getData2() >= dmc.data2PressedValue) {
			// Changes the stroke in place, keeping its channel, command and data1.
			stroke.setMidiValues(stroke.getShortMessage().getChannel(),
					stroke.getComand(), stroke.getData1(), dmc.data2MaxValue);

			MidiAction ma;
			// If no action is registered under that name, the press is dropped.
			if ( null!=(ma=(MidiAction)dmc.getActionMap().get(ActionNames.ACTION_CHANGE_FOCUS)) ) {
				ma.actionPerformed(stroke, channelNum);
			}
		}
	}
}
