package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxReverseLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SpecialFxReverseLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 7 and 8 act here. The playerID argument, not ledComponentMap.playerID, picks the
			// target.
			if (mode == 7) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_ON.id, playerID);
			} else if (mode == 8) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_OFF.id, playerID);
			}
		}
		
	}
