package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import solvato.MidiAction;

class LoopModeAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	LoopModeAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Changes the soft key behaviour to the second mode and
		 * refreshes the mode LEDs.
		 */
		MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(channel, 1);
		// Mode 1 is stored for this channel before the LEDs of the same channel are refreshed.
		// This runs on press and on release.
		owner.refreshFunctionButtonsModeLED(channel);
	}

}
