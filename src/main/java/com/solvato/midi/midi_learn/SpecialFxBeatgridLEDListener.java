/*
 * Lights or clears a player's beatgrid FX LED when the special FX mode changes, sending an ON or
 * OFF id through the LEDComponentMap given to the constructor.
 */
package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxBeatgridLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SpecialFxBeatgridLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 9 and 10 act here. The playerID argument, not ledComponentMap.playerID, picks the
			// target.
			if (mode == 9) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_ON.id, playerID);
			} else if (mode == 10) {
				// Any other mode, such as 5, which the brake listener handles, leaves this LED
				// unchanged.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_OFF.id, playerID);
			}
		}
		
	}
