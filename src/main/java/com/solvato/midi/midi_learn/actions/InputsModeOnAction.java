/*
 * Clicks the main panel's fourth panel toggle only while it is not selected, so it ends selected.
 * The int argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class InputsModeOnAction extends SimpleAction {
	InputsModeOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!MainPanel.getInstance().getFourthPanelToggle().isSelected()) {
			MainPanel.getInstance().getFourthPanelToggle().doClick();
		}
	}
}
