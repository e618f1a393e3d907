package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxReverseLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap this$0;
		
		SpecialFxReverseLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 7 and 8 act here. The playerID argument, not this$0.playerID, picks the
			// target.
			if (mode == 7) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_ON.id, playerID);
			} else if (mode == 8) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_OFF.id, playerID);
			}
		}
		
	}
