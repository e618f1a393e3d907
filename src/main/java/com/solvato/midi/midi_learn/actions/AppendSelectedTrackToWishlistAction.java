/*
 * Adds the file archive panel's tracks to its second table; the int argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class AppendSelectedTrackToWishlistAction extends SimpleAction {
	AppendSelectedTrackToWishlistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().addTracksToSecondTable();
	}
}
