/*
 * Lights or clears the player's high EQ kill LED whenever the kill button's mode changes. The
 * source argument is not used, and the message carries the map's playerID.
 */
package com.solvato.midi.midi_learn;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class EqHighKillLEDListener implements ButtonModeListener {
	final LEDComponentMap ledComponentMap;
	
	EqHighKillLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void buttonModeChanged(ObservableButtonDevice source, ButtonState state) {
		if (state.equals(ButtonState.STATE_ON)) {
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON.id,
				this.ledComponentMap.playerID);
		} else {
			// Every state other than STATE_ON, not only STATE_OFF, sends the OFF message, so the
			// LED ends up dark.
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF.id,
				this.ledComponentMap.playerID);
		}
	}
}
