/*
 * Asks the main panel to show its previous panel. The argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ModeBackwardAction extends SimpleAction {
	ModeBackwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().showPreviousPanel();
	}
}
