/*
 * Follows the master sync button with its LED for the map's player. STATE_ON sends the ON message
 * and STATE_OFF sends the OFF message.
 */
package com.solvato.midi.midi_learn;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class MixerMasterSyncLEDListener implements ButtonModeListener {
	final LEDComponentMap ledComponentMap;
	
	MixerMasterSyncLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void buttonModeChanged(ObservableButtonDevice source, ButtonState state) {
		if (state.equals(ButtonState.STATE_ON)) {
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_ON.id,
				this.ledComponentMap.playerID);
		} else {
			// The OFF message goes out only for STATE_OFF. Any other state sends nothing and
			// leaves the LED as it was.
			if (state.equals(ButtonState.STATE_OFF)) {
				this.ledComponentMap.sendMessageOut(
					LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_OFF.id,
					this.ledComponentMap.playerID);
			}
		}
	}
}
