package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxBeatgridLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap this$0;
		
		SpecialFxBeatgridLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 9 and 10 act here. The playerID argument, not this$0.playerID, picks the
			// target.
			if (mode == 9) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_ON.id, playerID);
			} else if (mode == 10) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_OFF.id, playerID);
			}
		}
		
	}
