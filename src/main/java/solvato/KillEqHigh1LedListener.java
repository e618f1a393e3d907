package solvato;

/**
 * Controlls the killEQHigh1 LED indicating the EQ kill status for high1.
 */
final class KillEqHigh1LedListener implements ButtonModeListener {

	private AbstractConsoleController mixer;

	KillEqHigh1LedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
		// The LED is lit only in STATE_ON. Every other button state turns it off.
		mixer.sendMidiOut(mixer.mo_killEQHigh1,bstate.equals(ButtonState.STATE_ON));
	}


}
