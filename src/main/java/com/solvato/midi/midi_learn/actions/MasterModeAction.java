/*
 * Clicks the main panel's third-panel toggle, flipping its state each call. The argument is
 * ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class MasterModeAction extends SimpleAction {
	MasterModeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getThirdPanelToggle().doClick();
	}
}
