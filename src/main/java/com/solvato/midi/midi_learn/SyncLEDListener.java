package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

	class SyncLEDListener implements ButtonModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SyncLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButtonDevice button, ButtonState state) {
			// Any state other than STATE_ON sends the OFF message. The button argument is ignored
			// for ledComponentMap.playerID.
			if (state.equals (ButtonState.STATE_ON)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_SYNC_ON.id, ledComponentMap.playerID);
			} else {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_SYNC_OFF.id, ledComponentMap.playerID);
			}
		}
		
	}
