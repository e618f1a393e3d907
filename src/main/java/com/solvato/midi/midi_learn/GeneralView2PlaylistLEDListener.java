/*
 * Follows the two-playlist view checkbox with its LED. STATE_ON sends the ON message and STATE_OFF
 * sends the OFF message.
 */
package com.solvato.midi.midi_learn;

import solvato.CheckboxModeListener;
import solvato.CheckboxState;
import solvato.PlayerDevice;

class GeneralView2PlaylistLEDListener implements CheckboxModeListener {
	final LEDComponentMap ledComponentMap;
	
	GeneralView2PlaylistLEDListener(LEDComponentMap map) {
		this.ledComponentMap = map;
	}
	
	@Override
	public void checkboxModeChanged(PlayerDevice source, CheckboxState state) {
		if (state.equals(CheckboxState.STATE_ON)) {
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_GENERAL_VIEW_2PLAYLIST_ON.id,
				this.ledComponentMap.playerID);
		} else if (state.equals(CheckboxState.STATE_OFF)) {
			// Any other checkbox state sends nothing and leaves the LED as it was. The source
			// device is ignored in favour of the map's playerID.
			this.ledComponentMap.sendMessageOut(
				LEDComponentsEnum.OUT_GENERAL_VIEW_2PLAYLIST_OFF.id,
				this.ledComponentMap.playerID);
		}
	}
}
