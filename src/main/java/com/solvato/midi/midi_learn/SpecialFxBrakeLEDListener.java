package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxBrakeLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap this$0;
		
		SpecialFxBrakeLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 5 and 6 act here. The playerID argument, not this$0.playerID, picks the
			// target.
			if (mode == 5) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_ON.id, playerID);
			} else if (mode == 6) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_OFF.id, playerID);
			}
		}
		
	}
