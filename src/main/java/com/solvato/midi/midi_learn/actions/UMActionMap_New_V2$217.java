package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$217 extends SimpleAction {
	UMActionMap_New_V2$217(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks only when unselected, so the third toggle always ends up selected.
		if (!MainPanel.getInstance().getThirdPanelToggle().isSelected()) {
			MainPanel.getInstance().getThirdPanelToggle().doClick();
		}
	}
}
