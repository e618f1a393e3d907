/*
 * Asks the shared file archive panel to process its current tracks. The int argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class NormalizeSelectedTracksAction extends SimpleAction {
	NormalizeSelectedTracksAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().processCurrentTracks();
	}
}
