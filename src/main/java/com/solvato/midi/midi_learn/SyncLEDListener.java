package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

	class SyncLEDListener implements ButtonModeListener {
		
		final LEDComponentMap this$0;
		
		SyncLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButton2 button, ButtonState state) {
			// Any state other than STATE_ON sends the OFF message. The button argument is ignored
			// for this$0.playerID.
			if (state.equals (ButtonState.STATE_ON)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SP_SYNC_ON.id, this$0.playerID);
			} else {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SP_SYNC_OFF.id, this$0.playerID);
			}
		}
		
	}
