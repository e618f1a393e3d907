/*
 * Runnable that takes the group tree from the file archive panel singleton and asks the focus
 * order singleton to give that tree keyboard focus.
 */
package com.solvato.midi.hercules.rmx2;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FocusOrder;

class FocusFileArchiveTreeTask implements Runnable {
	final FocusFileArchiveTreeAction outer;
	FocusFileArchiveTreeTask(FocusFileArchiveTreeAction outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
		FocusOrder.getInstance().focusComponent(tree);
	}
}
