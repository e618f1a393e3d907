package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class UMActionMap_New_V2$204 extends SimpleAction {
	UMActionMap_New_V2$204(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Same as the tab 1 variant, but always targets tab 2.
		FileArchivePanel.getInstance().removeSelectedFromTab(2);
	}
}
