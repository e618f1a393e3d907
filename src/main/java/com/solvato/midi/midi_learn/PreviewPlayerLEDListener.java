package com.solvato.midi.midi_learn;

import solvato.MixerPanelSwitcher;
import solvato.Listener;
import solvato.PlayerEvent;
import solvato.PlayerListener;

	class PreviewPlayerLEDListener implements PlayerListener {
		
		final LEDComponentMap this$0;
		
		PreviewPlayerLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void playerStateChanged (PlayerEvent event) {
			// Only event type 24 acts. PLAY is sent when MixerPanelSwitcher's state is 1, and STOP
			// for any other value.
			if (event.eventType == 24) {
				if (MixerPanelSwitcher.getInstance ().getState () == 1) {
					this$0.sendMessageOut (LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_PLAY.id, this$0.playerID);
				} else {
					this$0.sendMessageOut (LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_STOP.id, this$0.playerID);
				}
			}
		}

        /**
         * This is left empty, so events arriving here send no message.
         */
        @Override
        public void playerStateChangedNew(Listener event) {
        }
        
	}
