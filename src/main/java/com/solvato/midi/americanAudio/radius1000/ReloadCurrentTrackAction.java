/*
 * Refreshes the SoundPlayerPanel of the stroke's deck on every stroke, whatever its data values,
 * calling it directly rather than through the Swing event queue.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

class ReloadCurrentTrackAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ReloadCurrentTrackAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		SoundPlayerPanel soundPlayerPanel = actionMap.getSoundPlayerPanel(deck);
		// The empty array passes no Runnables to the refresh.
		soundPlayerPanel.refresh(new Runnable[0]);
	}
}
