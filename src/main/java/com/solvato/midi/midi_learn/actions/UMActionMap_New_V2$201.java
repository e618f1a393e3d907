package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class UMActionMap_New_V2$201 extends SimpleAction {
	UMActionMap_New_V2$201(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Delegates to the file archive panel; the int argument is not used.
		FileArchivePanel.getInstance().addTracksToSecondTable();
	}
}
