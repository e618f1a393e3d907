/*
 * Moves the file archive tree selection one row forward or back, first showing the archive and
 * giving the tree focus.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.MainPanel;
import solvato.MidiAction;

class ArchiveFocusAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	ArchiveFocusAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
		if (tree==null) return;
		MainPanel.getInstance().showFileArchive();
		if (!tree.hasFocus()) tree.requestFocus();

		// Exactly the center value counts as backward, because only values strictly above it
		// select the next row.
		if ( stroke.getData2() > dmc.data2CenterValue ) {
			tree.selectNext();
		} else {
			tree.selectPrevious();
		}
	}
}
