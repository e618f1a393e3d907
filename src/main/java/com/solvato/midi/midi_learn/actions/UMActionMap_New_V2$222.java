package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$222 extends SimpleAction {
	UMActionMap_New_V2$222(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks the main panel's forward button; the argument is not used.
		MainPanel.getInstance().getForwardButton().doClick();
	}
}
