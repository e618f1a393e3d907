package solvato;

/**
 * Controlls the killEQHigh2 LED indicating the EQ kill status for high2.
 */
final class KillEqHigh2LedListener implements ButtonModeListener {

	private AbstractConsoleController mixer;

	KillEqHigh2LedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
		// The LED is lit only in STATE_ON. Every other button state turns it off.
		mixer.sendMidiOut(mixer.mo_killEQHigh2,bstate.equals(ButtonState.STATE_ON));
	}

}
