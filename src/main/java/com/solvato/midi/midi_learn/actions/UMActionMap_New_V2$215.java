package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$215 extends SimpleAction {
	UMActionMap_New_V2$215(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks only when selected, so the second toggle always ends up deselected.
		if (MainPanel.getInstance().getSecondPanelToggle().isSelected()) {
			MainPanel.getInstance().getSecondPanelToggle().doClick();
		}
	}
}
