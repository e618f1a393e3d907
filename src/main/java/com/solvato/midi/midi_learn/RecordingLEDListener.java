package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

	class RecordingLEDListener implements ButtonModeListener {
		
		final LEDComponentMap this$0;
		
		RecordingLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButton2 button, ButtonState state) {
			// Any state other than STATE_ON sends the OFF message, so every change produces
			// exactly one message.
			if (state.equals (ButtonState.STATE_ON)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_ON.id, this$0.playerID);
			} else {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_OFF.id, this$0.playerID);
			}
		}
		
	}
