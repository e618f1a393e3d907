package com.solvato.midi.bome;

import solvato.ObservableButtonDevice;

/**
 * A state change of a deck button: the button and whether it is now pressed/on.
 */
public class ButtonEvent {

	public final ObservableButtonDevice button;
	public final boolean buttonNewState;

	public ButtonEvent(ObservableButtonDevice button, boolean buttonNewState) {
		this.button = button;
		this.buttonNewState = buttonNewState;
	}
}
