/*
 * Turns archive mode on by clicking the main panel's first panel toggle only while it is
 * unselected, so repeated calls do nothing.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ArchiveModeOnAction extends SimpleAction {
	ArchiveModeOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!MainPanel.getInstance().getFirstPanelToggle().isSelected()) {
			MainPanel.getInstance().getFirstPanelToggle().doClick();
		}
	}
}
