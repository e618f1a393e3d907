package com.solvato.midi.bome;

import solvato.ObservableButton2;

/**
 * A state change of a deck button: the button and whether it is now pressed/on.
 */
public class ButtonEvent {

	public final ObservableButton2 button;
	public final boolean buttonNewState;

	public ButtonEvent(ObservableButton2 button, boolean buttonNewState) {
		this.button = button;
		this.buttonNewState = buttonNewState;
	}
}
