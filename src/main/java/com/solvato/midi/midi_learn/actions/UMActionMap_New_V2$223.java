package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$223 extends SimpleAction {
	UMActionMap_New_V2$223(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks the main panel's back button; the argument is not used.
		MainPanel.getInstance().getBackButton().doClick();
	}
}
