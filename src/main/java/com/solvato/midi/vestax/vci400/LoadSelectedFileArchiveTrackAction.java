/*
 * Forwards a controller press to the action map's load-selected-file MIDI action, but only while
 * the file archive panel's table exists and is on screen. It moves keyboard focus to that table
 * first, then passes on the same stroke and channel.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.FileTable;
import solvato.FileArchivePanel;
import solvato.MidiAction;

class LoadSelectedFileArchiveTrackAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	LoadSelectedFileArchiveTrackAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Loads the selected file when pressed and the file table is
		 * showing.
		 */
		if (midiStroke.getData2() >= owner.data2CenterValue) {
			// Strokes whose second data byte is below owner.data2CenterValue never get here, so
			// only the upper half of the value range triggers a load.
			FileTable table = FileArchivePanel.getInstance()
					.getTableController();
			if (table != null && table.isShowing()) {
				if (!table.hasFocus()) {
					table.requestFocus();
				}
				((MidiAction) owner.getActionMap().get(ActionNames.ACTION_SP_LOAD_SELECTED_FILE)).actionPerformed(midiStroke, channel);
			}
		}
	}

}
