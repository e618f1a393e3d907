/*
 * Clicks the main panel's fourth panel toggle only while it is selected, so it ends deselected.
 * The int argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class InputsModeOffAction extends SimpleAction {
	InputsModeOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (MainPanel.getInstance().getFourthPanelToggle().isSelected()) {
			MainPanel.getInstance().getFourthPanelToggle().doClick();
		}
	}
}
