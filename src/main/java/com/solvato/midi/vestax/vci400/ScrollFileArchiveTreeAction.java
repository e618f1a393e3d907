package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ScrollFileArchiveTreeAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ScrollFileArchiveTreeAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Passes the encoder offset above the center value on to the
		 * file archive jog wheel handling (direction 1).
		 */
		int data = (midiStroke.getData2() - 64);

		// Example: data2 70 gives 6, and 64 gives 0, which is skipped. Values below 64 pass a
		// negative offset.
		if (data != 0) {
			owner.jogwheelForFAMode(1, data);
		}
	}

}
