/*
 * Clicks the main panel's second-panel toggle, flipping its state each call. The argument is
 * ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class MixerModeAction extends SimpleAction {
	MixerModeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getSecondPanelToggle().doClick();
	}
}
