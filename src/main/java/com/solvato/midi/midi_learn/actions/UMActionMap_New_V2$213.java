package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$213 extends SimpleAction {
	UMActionMap_New_V2$213(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Flips the second panel toggle, whatever its current state.
		MainPanel.getInstance().getSecondPanelToggle().doClick();
	}
}
