/*
 * Asks the main panel to show its next panel. The argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ModeForwardAction extends SimpleAction {
	ModeForwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().showNextPanel();
	}
}
