/*
 * Turns the single tracks button's state changes into LED messages, each ON or OFF id going out
 * through the sendMessageOut of the LEDComponentMap passed to the constructor.
 */
package com.solvato.midi.midi_learn;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

	class SingleTracksLEDListener implements ButtonModeListener {
		
		/**
		 * Final and set only by the constructor, so every message from this listener goes through
		 * one map and its player.
		 */
		final LEDComponentMap ledComponentMap;
		
		SingleTracksLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void buttonModeChanged (ObservableButtonDevice button, ButtonState state) {
			// Only STATE_ON and STATE_OFF send a message. The button argument is ignored, and
			// ledComponentMap.playerID is sent.
			if (state.equals (ButtonState.STATE_ON)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.id, ledComponentMap.playerID);
			} else if (state.equals (ButtonState.STATE_OFF)) {
				// Any other state, such as STATE_PAUSE, sends nothing and leaves the LED as it
				// was.
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.id, ledComponentMap.playerID);
			}
		}
		
	}
