package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxSpinBackwardLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap this$0;
		
		SpecialFxSpinBackwardLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 3 and 4 act here. The playerID argument, not this$0.playerID, picks the
			// target.
			if (mode == 3) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.id, playerID);
			} else if (mode == 4) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.id, playerID);
			}

		}
		
	}
