/*
 * Starts processing of the file archive panel's tab tracks; the int argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class AnalyseSelectedTracksAction extends SimpleAction {
	AnalyseSelectedTracksAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().processTabTracks();
	}
}
