/*
 * Lights or clears a player's spin backward FX LED when the special FX mode changes, sending an ON
 * or OFF id through the LEDComponentMap given to the constructor.
 */
package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxSpinBackwardLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SpecialFxSpinBackwardLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 3 and 4 act here. The playerID argument, not ledComponentMap.playerID, picks the
			// target.
			if (mode == 3) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.id, playerID);
			} else if (mode == 4) {
				// Any other mode, such as 1, which the spin forward listener handles, leaves this
				// LED unchanged.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.id, playerID);
			}

		}
		
	}
