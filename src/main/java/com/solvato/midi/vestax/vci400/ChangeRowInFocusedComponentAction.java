/*
 * Turns a rotary encoder stroke into a single row step in the focused component by passing it to
 * the row-selection actions in the owner's action map.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class ChangeRowInFocusedComponentAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ChangeRowInFocusedComponentAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Function: Rotary Encoder
		 * Selects the next or previous row in the focused component.
		 */
		if (midiStroke.getData2() < owner.data2CenterValue) {
			// Below the center value it steps to the next row; data2 is overwritten with the max
			// value, so the delegated action gets the same full value however far the encoder
			// turned, and the caller's stroke is changed.
			midiStroke.setData2(owner.data2MaxValue);
			((MidiAction) owner.am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(midiStroke, channel);
		} else {
			// At or above the center value it steps to the previous row.
			midiStroke.setData2(owner.data2MaxValue);
			((MidiAction) owner.am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(midiStroke, channel);
		}
	}

}
