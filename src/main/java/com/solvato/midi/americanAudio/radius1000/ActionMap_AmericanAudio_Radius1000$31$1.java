package com.solvato.midi.americanAudio.radius1000;

import solvato.SoundPlayerPanel;

class ActionMap_AmericanAudio_Radius1000$31$1 implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	ActionMap_AmericanAudio_Radius1000$31$1(ActionMap_AmericanAudio_Radius1000$31 _outer, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		// The row is read before files are removed, so the group below the old selection, at
		// currentRow+1, gets selected.
		int currentRow = soundPlayerPanel.getFileArchive().getFileArchivePanel().getSelectedRow();
		soundPlayerPanel.getFileArchive().getFileArchivePanel().removeAllFilesFromGroup();
		soundPlayerPanel.getFileArchive().getFileArchivePanel().selectGroupRow(currentRow+1, true);
	}
}
