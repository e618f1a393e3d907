package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;

/**
 * Run on the Swing event thread by PlaylistScrollAction for below-center values without the back key.
 */
class QueueTracksRunnable implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	QueueTracksRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		FileArchivePanel.getInstance().queueTracks(false);
	}
}
