package com.solvato.midi.midi_learn;

import solvato.CheckboxModeListener;
import solvato.CheckboxState;
import solvato.PlayerDevice;

	class GeneralModeArchiveLEDListener implements CheckboxModeListener {
		
		final LEDComponentMap this$0;
		
		GeneralModeArchiveLEDListener (LEDComponentMap map) {
			this$0 = map;
		}
		
		@Override
		public void checkboxModeChanged (PlayerDevice d, CheckboxState s) {
			// Only STATE_ON and STATE_OFF send a message, and other states send nothing. The
			// device argument is ignored in favour of this$0.playerID.
			if (s.equals (CheckboxState.STATE_ON)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_GENERAL_MODE_ARCHIVE_ON.id, this$0.playerID);
			} else if (s.equals (CheckboxState.STATE_OFF)) {
				this$0.sendMessageOut (LEDComponentsEnum.OUT_GENERAL_MODE_ARCHIVE_OFF.id, this$0.playerID);
			}

		}
		
	}
