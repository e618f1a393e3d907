package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;
import solvato.SoundPlayerPanel;

/**
 * Run on the Swing event thread by $31 for below-center values without the back key.
 */
class ActionMap_AmericanAudio_Radius1000$31$3 implements Runnable {
	final SoundPlayerPanel soundPlayerPanel;

	ActionMap_AmericanAudio_Radius1000$31$3(ActionMap_AmericanAudio_Radius1000$31 _outer, SoundPlayerPanel soundPlayerPanel) {
		this.soundPlayerPanel = soundPlayerPanel;
	}
	
	public void run() {
		FileArchivePanel.getInstance().queueTracks(false);
	}
}
