/*
 * Toggles archive mode by clicking the main panel's first panel toggle, whatever its state or the
 * int argument.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ArchiveModeAction extends SimpleAction {
	ArchiveModeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getFirstPanelToggle().doClick();
	}
}
