/*
 * Clicks the main panel's forward button in code, so that button's own listeners carry out the
 * view change.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ViewTwoPlaylistsAction extends SimpleAction {
	ViewTwoPlaylistsAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getForwardButton().doClick();
	}
}
