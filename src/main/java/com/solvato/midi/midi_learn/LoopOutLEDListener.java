/*
 * Mirrors the loop-out button's mode onto its LED for the map's player. The button argument is
 * ignored, and playerID comes from the map.
 */
package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

	class LoopOutLEDListener implements ButtonModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		LoopOutLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButtonDevice button, ButtonState state) {
			if (state.equals (ButtonState.STATE_ON)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_ON.id, ledComponentMap.playerID);
			} else {
				// Any state other than STATE_ON, not only STATE_OFF, sends the OFF message.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_OFF.id, ledComponentMap.playerID);
			}
		}
		
	}
