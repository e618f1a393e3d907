package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

	class PartyDjModeLEDListener implements ButtonModeListener {
		
		final LEDComponentMap this$0;
		
		PartyDjModeLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButton2 button, ButtonState state) {
			// Only STATE_ON and STATE_OFF send a message. The button argument is ignored, and
			// this$0.playerID is sent.
			if (state.equals (ButtonState.STATE_ON)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.id, this$0.playerID);
			} else if (state.equals (ButtonState.STATE_OFF)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.id, this$0.playerID);
			}
		}
		
	}
