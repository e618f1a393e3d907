/*
 * Drives deck 2's play LED from its play button: on and off set the LED, and pause sends a
 * separate pause message.
 */
package com.solvato.midi.bome;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class Player2PlayLedListener implements ButtonModeListener {
	final ActionMap_BomeMidiTranslater outer;

	Player2PlayLedListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void buttonModeChanged(final ObservableButtonDevice button, final ButtonState state) {
		// Any state outside these three sends nothing, so the LED keeps its last value.
		if (state.equals(ButtonState.STATE_ON)) {
			outer.sendMidiOut(outer.mo_p2_play, true);
		} else if (state.equals(ButtonState.STATE_OFF)) {
			outer.sendMidiOut(outer.mo_p2_play, false);
		} else if (state.equals(ButtonState.STATE_PAUSE)) {
			outer.sendMidiOut(outer.mo_p2_pause);
		}
	}
}
