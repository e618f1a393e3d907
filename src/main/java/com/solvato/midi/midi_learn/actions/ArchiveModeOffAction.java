/*
 * Turns archive mode off by clicking the main panel's first panel toggle only while it is
 * selected, so repeated calls do nothing.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ArchiveModeOffAction extends SimpleAction {
	ArchiveModeOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (MainPanel.getInstance().getFirstPanelToggle().isSelected()) {
			MainPanel.getInstance().getFirstPanelToggle().doClick();
		}
	}
}
