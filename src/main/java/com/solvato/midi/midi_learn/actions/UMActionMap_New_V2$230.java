package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class UMActionMap_New_V2$230 extends SimpleAction {
	UMActionMap_New_V2$230(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Empties the archive queue model; the argument is not used.
		FileArchivePanel.getInstance().getQueueModel().clear();
	}
}
