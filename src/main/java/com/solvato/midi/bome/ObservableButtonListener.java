package com.solvato.midi.bome;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

/**
 * Deck button listener of this mapping: told of each state change as a ButtonEvent. Any state
 * but off counts as on.
 */
public abstract class ObservableButtonListener implements ButtonModeListener {

	@Override
	public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState) {
		buttonChanged(new ButtonEvent(button, newState != ButtonState.STATE_OFF));
	}

	public abstract void buttonChanged(ButtonEvent e);
}
