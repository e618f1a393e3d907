package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint1Action extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	CuePoint1Action(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * With shift held the cue point is deleted, otherwise it is
		 * loaded or saved when pressed.
		 */
		if ((owner.isShiftPressed())) {
			// Shift deletes on any stroke, press or release; only load or save requires data2 at
			// or above center.
			owner._deleteCuePoint(channel, 0);
		} else if (midiStroke.getData2() >= owner.data2CenterValue) {
			owner._loadOrSaveCuePoint(channel, 0);
		}
	}

}
