/*
 * On a press, toggles the given deck's brake through the master effects panel, then sends the
 * button's new selected state to that deck's brake on/off MIDI output.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.SpecialFxPanel;
import solvato.WidgetRegistry;

class BrakeAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	BrakeAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if ( stroke.getData2() >= dmc.data2CenterValue ) {
			WidgetRegistry registry = WidgetRegistry.getInstance();
			SpecialFxPanel fxPanel = registry.masterWidget.getFxPanel();
			fxPanel.clickBrake(channelNum);
			// Only channels 1 and 2 have an output message; any other channel still clicks the
			// brake but sends nothing.
			if (channelNum == 1) {
				dmc.sendMidiOut(dmc.mo_p1_brake_onoff, fxPanel.getBrakeButton(channelNum).isSelected());
			} else if (channelNum == 2) {
				dmc.sendMidiOut(dmc.mo_p2_brake_onoff, fxPanel.getBrakeButton(channelNum).isSelected());
			}
		}
	}
}
