/*
 * Mirrors a cue button's state onto the cue LED: on each mode change it sends the cue ON or OFF
 * message through the player's LED map.
 */
package com.solvato.midi.midi_learn;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class CueLEDListener implements ButtonModeListener {
	final LEDComponentMap ledComponentMap;
	
	CueLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void buttonModeChanged(ObservableButtonDevice source, ButtonState state) {
		// Any state other than ON, including a pause state, turns the cue LED off.
		if (state.equals(ButtonState.STATE_ON)) {
			// The source argument is unused; the target player always comes from the map's
			// playerID.
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_CUE_ON.id,
				this.ledComponentMap.playerID);
		} else {
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_SP_CUE_OFF.id,
				this.ledComponentMap.playerID);
		}
	}
}
