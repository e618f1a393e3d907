package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import solvato.MidiAction;

class SamplerModeAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	SamplerModeAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Changes the soft key behaviour to the first mode and
		 * refreshes the mode LEDs.
		 */
		MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(
				channel, 0);
		// Mode 0 is stored for this channel before the LEDs of the same channel are refreshed.
		// This runs on press and on release.
		owner.refreshFunctionButtonsModeLED(channel);
	}

}
