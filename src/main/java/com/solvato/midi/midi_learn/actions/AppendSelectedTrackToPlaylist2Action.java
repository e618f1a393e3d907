/*
 * Calls removeSelectedFromTab on the file archive panel with the fixed tab 2; the int argument is
 * ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class AppendSelectedTrackToPlaylist2Action extends SimpleAction {
	AppendSelectedTrackToPlaylist2Action(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().removeSelectedFromTab(2);
	}
}
