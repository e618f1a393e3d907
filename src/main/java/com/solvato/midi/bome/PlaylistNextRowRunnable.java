/*
 * Runnable, posted on the Swing event thread, that moves its deck's playlist selection one row
 * down.
 */
package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

class PlaylistNextRowRunnable implements Runnable {
	final PlaylistRowOrPlaybackAction outer;
	final SoundPlayerPanel soundPlayerPanel;

	PlaylistNextRowRunnable(final PlaylistRowOrPlaybackAction parent, final SoundPlayerPanel panel) {
		outer = parent;
		soundPlayerPanel = panel;
	}

	@Override
	public void run() {
		// The row is read before the refresh and used after it: with row 4 selected, row 5 ends up
		// selected.
		final int row = soundPlayerPanel.getPlaylistPanel().getPlaylistTable().getSelectedRow();
		soundPlayerPanel.getPlaylistPanel().getPlaylistTable().refresh();
		soundPlayerPanel.getPlaylistPanel().getPlaylistTable().selectRow(row + 1);
	}
}
