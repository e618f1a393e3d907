/*
 * Clicks the third-panel toggle only while it is selected, so repeated calls leave it deselected.
 * The argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class MasterModeOffAction extends SimpleAction {
	MasterModeOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (MainPanel.getInstance().getThirdPanelToggle().isSelected()) {
			MainPanel.getInstance().getThirdPanelToggle().doClick();
		}
	}
}
