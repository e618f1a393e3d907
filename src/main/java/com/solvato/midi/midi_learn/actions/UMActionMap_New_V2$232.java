package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class UMActionMap_New_V2$232 extends SimpleAction {
	UMActionMap_New_V2$232(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Processes the archive's tab tracks; the argument is not used.
		FileArchivePanel.getInstance().processTabTracks();
	}
}
