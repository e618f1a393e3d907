/*
 * Calls removeSelectedFromTab on the file archive panel with the action's int argument as the tab,
 * so the caller picks the tab.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class AppendSelectedTrackToPlaylistAction extends SimpleAction {
	AppendSelectedTrackToPlaylistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().removeSelectedFromTab(n);
	}
}
