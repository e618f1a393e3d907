/*
 * Sets the preview player's LED when a player event arrives. It reads MixerPanelSwitcher's state
 * rather than anything carried in the event.
 */
package com.solvato.midi.midi_learn;

import solvato.MixerPanelSwitcher;
import solvato.Listener;
import solvato.PlayerEvent;
import solvato.PlayerListener;

	class PreviewPlayerLEDListener implements PlayerListener {
		
		final LEDComponentMap ledComponentMap;
		
		PreviewPlayerLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void playerStateChanged (PlayerEvent event) {
			// Only events of type 24 are acted on. The LED shows PLAY when the switcher's state is
			// 1 and STOP for any other value.
			if (event.eventType == 24) {
				if (MixerPanelSwitcher.getInstance ().getState () == 1) {
					ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_PLAY.id, ledComponentMap.playerID);
				} else {
					ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_STOP.id, ledComponentMap.playerID);
				}
			}
		}

        /**
         * This callback is left empty, so only playerStateChanged ever moves the LED.
         */
        @Override
        public void playerStateChangedNew(Listener event) {
        }
        
	}
