package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ScrollFileArchiveAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ScrollFileArchiveAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Passes the encoder offset below the center value on to the
		 * file archive jog wheel handling (direction 2).
		 */
		int data = (64 - midiStroke.getData2());

		// Example: data2 60 gives 4, and 64 gives 0, which is skipped. Values above 64 pass a
		// negative offset.
		if (data != 0) {
			owner.jogwheelForFAMode(2, data);
		}
	}

}
