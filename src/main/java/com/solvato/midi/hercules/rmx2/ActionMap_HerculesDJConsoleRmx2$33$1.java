package com.solvato.midi.hercules.rmx2;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FocusOrder;

class ActionMap_HerculesDJConsoleRmx2$33$1 implements Runnable {
	final ActionMap_HerculesDJConsoleRmx2$33 outer;
	ActionMap_HerculesDJConsoleRmx2$33$1(ActionMap_HerculesDJConsoleRmx2$33 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Runs on the Swing event thread and moves keyboard focus to the archive group tree.
		ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
		FocusOrder.getInstance().focusComponent(tree);
	}
}
