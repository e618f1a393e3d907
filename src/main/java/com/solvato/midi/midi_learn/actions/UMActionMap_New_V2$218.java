package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class UMActionMap_New_V2$218 extends SimpleAction {
	UMActionMap_New_V2$218(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Clicks only while selected, so the third toggle ends up deselected.
		if (MainPanel.getInstance().getThirdPanelToggle().isSelected()) {
			MainPanel.getInstance().getThirdPanelToggle().doClick();
		}
	}
}
