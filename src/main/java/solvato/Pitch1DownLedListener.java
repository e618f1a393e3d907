package solvato;

/**
 * Controlls the LED of the Pitch down Player1 button.
 *
 */
final class Pitch1DownLedListener implements ButtonModeListener {
	private AbstractConsoleController mixer;

	Pitch1DownLedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
		// The LED is lit only in STATE_ON. Every other button state turns it off.
		mixer.sendMidiOut(mixer.mo_p1_pitchvalue_down, bstate.equals(ButtonState.STATE_ON));
	}
}
