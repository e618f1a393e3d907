/*
 * Sets the owner's shift flag from the second shift button.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SecondShiftAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	SecondShiftAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {

		// Pressed means data2 at or above data2CenterValue. This writes the same flag as
		// ShiftAction, so the last message from either button decides it.
		owner.shiftPressed = (midiStroke.getData2() >= owner.data2CenterValue);
	}

}
