package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxBrakeLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SpecialFxBrakeLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 5 and 6 act here. The playerID argument, not ledComponentMap.playerID, picks the
			// target.
			if (mode == 5) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_ON.id, playerID);
			} else if (mode == 6) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_OFF.id, playerID);
			}
		}
		
	}
