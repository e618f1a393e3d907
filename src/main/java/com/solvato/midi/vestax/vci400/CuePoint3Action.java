/*
 * Handles the cue point at index 2 on the stroke's channel, deleting it on any stroke while shift
 * is held.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint3Action extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	CuePoint3Action(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {

		if ((owner.isShiftPressed())) {
			owner._deleteCuePoint(channel, 2);
		} else if (midiStroke.getData2() >= owner.data2CenterValue) {
			owner._loadOrSaveCuePoint(channel, 2);
		}
	}

}
