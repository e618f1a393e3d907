/*
 * Keeps the play and pause LEDs of the map's player in step with the play/pause button. Each
 * handled state sends two messages, and any other state sends none.
 */
package com.solvato.midi.midi_learn;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class PlayPauseLEDListener implements ButtonModeListener {
	final LEDComponentMap ledComponentMap;
	
	PlayPauseLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void buttonModeChanged(ObservableButtonDevice source, ButtonState state) {
		if (state.equals(ButtonState.STATE_ON)) {
			// The pause LED is cleared before the play LED lights. After each handled state, at
			// most one of the two LEDs is left lit.
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PAUSE_OFF.id,
				ledComponentMap.playerID);
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PLAY_ON.id,
				ledComponentMap.playerID);
		} else if (state.equals(ButtonState.STATE_OFF)) {
			// STATE_OFF darkens both LEDs.
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PAUSE_OFF.id,
				ledComponentMap.playerID);
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PLAY_OFF.id,
				ledComponentMap.playerID);
		} else if (state.equals(ButtonState.STATE_PAUSE)) {
			// PAUSE clears the play LED and lights the pause LED.
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PLAY_OFF.id,
				ledComponentMap.playerID);
			ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_PAUSE_ON.id,
				ledComponentMap.playerID);
		}
	}
}
