package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint6Action extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	CuePoint6Action(ActionMap_VestaxVCI_400 owner)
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
