/*
 * Keeps the owner's shift flag up to date from the shift button.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ShiftAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ShiftAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {

		// The flag is true while data2 is at or above data2CenterValue and false below it.
		owner.shiftPressed = (midiStroke.getData2() >= owner.data2CenterValue);
	}

}
