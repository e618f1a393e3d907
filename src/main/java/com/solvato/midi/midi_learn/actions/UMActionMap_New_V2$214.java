package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$214 extends SimpleAction {
	UMActionMap_New_V2$214(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks only when unselected, so the second toggle always ends up selected.
		if (!MainPanel.getInstance().getSecondPanelToggle().isSelected()) {
			MainPanel.getInstance().getSecondPanelToggle().doClick();
		}
	}
}
