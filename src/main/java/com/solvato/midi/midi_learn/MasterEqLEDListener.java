/*
 * Mirrors the master EQ on/off button's mode onto its LED for the map's player. The button
 * argument is ignored, and playerID comes from the map.
 */
package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

	class MasterEqLEDListener implements ButtonModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		MasterEqLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButtonDevice button, ButtonState state) {
			if (state.equals (ButtonState.STATE_ON)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_ON.id, ledComponentMap.playerID);
			} else {
				// Any state other than STATE_ON, not only STATE_OFF, sends the OFF message.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_OFF.id, ledComponentMap.playerID);
			}
		}
		
	}
