/*
 * Queued by PlaylistScrollAction for below-center values with the back key held; empties the
 * selected group and then moves the tree selection down one row.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;

class RemoveAllFilesFromGroupRunnable implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	RemoveAllFilesFromGroupRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		// The lead row is saved before the removal, so row 3 leads to row 4 afterwards.
		int currentRow = FileArchivePanel.getInstance().getGroupTree().getLeadSelectionRow();
		FileArchivePanel.getInstance().removeAllFilesFromGroup();
		FileArchivePanel.getInstance().getGroupTree().setSelectionRow(currentRow+1);
	}
}
