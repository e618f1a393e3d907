package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;

/**
 * Run on the Swing event thread by PlaylistScrollAction for center or higher values without the back key.
 */
class ShowBpmCalculatorRunnable implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	ShowBpmCalculatorRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		FileArchivePanel.getInstance().showBpmCalculator(false);
	}
}
