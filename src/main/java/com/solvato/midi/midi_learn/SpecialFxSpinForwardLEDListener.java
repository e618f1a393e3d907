/*
 * Lights or clears a player's spin forward FX LED when the special FX mode changes, sending an ON
 * or OFF id through the LEDComponentMap given to the constructor.
 */
package com.solvato.midi.midi_learn;

import solvato.SpecialFxModeListener;

	class SpecialFxSpinForwardLEDListener implements SpecialFxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		SpecialFxSpinForwardLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void specialFXModeChanged (int mode, int playerID) {
			// Only modes 1 and 2 act here. The playerID argument, not ledComponentMap.playerID, picks the
			// target.
			if (mode == 1) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_ON.id, playerID);
			} else if (mode == 2) {
				// Any other mode, such as 3, which the spin backward listener handles, leaves this
				// LED unchanged.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.id, playerID);
			}
		}
		
	}
