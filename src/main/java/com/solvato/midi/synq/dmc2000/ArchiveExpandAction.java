/*
 * Toggles the selected group of the file archive tree between expanded and collapsed, showing the
 * archive first; the map behind dmc does the actual expand or collapse.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.tree.TreePath;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.MainPanel;
import solvato.MidiAction;

class ArchiveExpandAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	ArchiveExpandAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		// Only values at or above center act, so a release below center does nothing.
		if ( stroke.getData2() >= dmc.data2CenterValue ) {
			ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
			if (tree==null) return;
			MainPanel.getInstance().showFileArchive();
			TreePath selPath = tree.getSelectionPath();
			if (selPath == null) return;
			if ( tree.isExpanded(selPath) ) {
				dmc.closeSelectedFileArchiveGroup();
			} else {
				dmc.openSelectedFileArchiveGroup();
			}
		}
	}
}
