package solvato;

/**
 * Controlls mo_p2_pitchbend_down, the LED indicating the pressed down state
 * of the pitchbend button.
 */
final class PitchBendDownLedListener implements ButtonModeListener {
	private AbstractConsoleController mixer;

	PitchBendDownLedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
		// The LED is lit only in STATE_ON. Any other state, including pause, turns it off.
		mixer.sendMidiOut(mixer.mo_p2_pitchbend_down, bstate.equals(ButtonState.STATE_ON));
	}

}
