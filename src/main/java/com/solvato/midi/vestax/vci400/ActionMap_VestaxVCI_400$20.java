package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_VestaxVCI_400$20 extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ActionMap_VestaxVCI_400$20(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {

		// This uses cue point index 5: shift deletes on any stroke, otherwise a press
		// loads or saves.
		if ((owner.isShiftPressed())) {
			owner._deleteCuePoint(channel, 5);
		} else if (midiStroke.getData2() >= owner.data2CenterValue) {
			owner._loadOrSaveCuePoint(channel, 5);
		}
	}

}
