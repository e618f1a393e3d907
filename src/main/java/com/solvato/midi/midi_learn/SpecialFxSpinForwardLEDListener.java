package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxSpinForwardLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap this$0;
		
		SpecialFxSpinForwardLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 1 and 2 act here. The playerID argument, not this$0.playerID, picks the
			// target.
			if (mode == 1) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_ON.id, playerID);
			} else if (mode == 2) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.id, playerID);
			}
		}
		
	}
