/*
 * Opens or closes the selected file archive group through the owner, acting only for strokes whose
 * data2 reaches the owner's center value; lower values do nothing.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ExpandOrCollapseFileArchiveGroupAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	ExpandOrCollapseFileArchiveGroupAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Expands or closes the selected file archive group when
		 * pressed.
		 */
		if (midiStroke.getData2() >= owner.data2CenterValue) {
			owner.openOrCloseSelectedFileArchiveGroup();
		}
	}

}
