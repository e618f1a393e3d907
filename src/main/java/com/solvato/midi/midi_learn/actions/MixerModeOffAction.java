/*
 * Clicks the second-panel toggle only while it is selected, so repeated calls leave it deselected.
 * The argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class MixerModeOffAction extends SimpleAction {
	MixerModeOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (MainPanel.getInstance().getSecondPanelToggle().isSelected()) {
			MainPanel.getInstance().getSecondPanelToggle().doClick();
		}
	}
}
