/*
 * Clicks the main panel's fourth panel toggle on each call, flipping it. The int argument is
 * ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class InputsModeAction extends SimpleAction {
	InputsModeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getFourthPanelToggle().doClick();
	}
}
