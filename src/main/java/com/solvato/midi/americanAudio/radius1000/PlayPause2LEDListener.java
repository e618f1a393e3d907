/*
 * Sends mo_playPause2 through the action map on each mode change of the observed button, so the
 * controller tracks the play/pause state.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class PlayPause2LEDListener implements ButtonModeListener {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	PlayPause2LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void buttonModeChanged(ObservableButtonDevice source, ButtonState state) {
		// True only for STATE_ON.
		actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_playPause2, state.equals(ButtonState.STATE_ON));
	}
}
