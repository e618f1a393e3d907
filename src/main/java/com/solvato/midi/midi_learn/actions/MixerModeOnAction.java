/*
 * Clicks the second-panel toggle only while it is not selected, so repeated calls leave it
 * selected. The argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class MixerModeOnAction extends SimpleAction {
	MixerModeOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!MainPanel.getInstance().getSecondPanelToggle().isSelected()) {
			MainPanel.getInstance().getSecondPanelToggle().doClick();
		}
	}
}
