/*
 * Queued by PlaylistScrollAction for center or higher values with the back key held; removes the
 * selected group and then moves the tree selection up one row.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;

class RemoveSelectedGroupRunnable implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	RemoveSelectedGroupRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		// The lead row is saved before the removal, so row 3 leads to row 2 afterwards.
		int currentRow = FileArchivePanel.getInstance().getGroupTree().getLeadSelectionRow();
		FileArchivePanel.getInstance().removeSelectedGroup();
		FileArchivePanel.getInstance().getGroupTree().setSelectionRow(currentRow-1);
	}
}
