package com.solvato.midi.midi_learn;

import solvato.CheckboxModeListener;
import solvato.CheckboxState;
import solvato.PlayerDevice;

	class GeneralModeArchiveLEDListener implements CheckboxModeListener {
		
		final LEDComponentMap ledComponentMap;
		
		GeneralModeArchiveLEDListener (LEDComponentMap map) {
			ledComponentMap = map;
		}
		
		@Override
		public void checkboxModeChanged (PlayerDevice d, CheckboxState s) {
			// Only STATE_ON and STATE_OFF send a message, and other states send nothing. The
			// device argument is ignored in favour of ledComponentMap.playerID.
			if (s.equals (CheckboxState.STATE_ON)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_GENERAL_MODE_ARCHIVE_ON.id, ledComponentMap.playerID);
			} else if (s.equals (CheckboxState.STATE_OFF)) {
				ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_GENERAL_MODE_ARCHIVE_OFF.id, ledComponentMap.playerID);
			}

		}
		
	}
