/*
 * Queues the file archive panel's tracks in order, as waitlist mode does; the int argument is
 * ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class AppendSelectedTrackToWaitlistAction extends SimpleAction {
	AppendSelectedTrackToWaitlistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().queueTracksInOrder();
	}
}
