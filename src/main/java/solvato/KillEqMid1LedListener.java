package solvato;

/**
 * Controlls the killEQMid1 LED indicating the EQ kill status for mid1.
 */
final class KillEqMid1LedListener implements ButtonModeListener {

	private AbstractConsoleController mixer;

	KillEqMid1LedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
			// The LED is lit only in STATE_ON. Every other button state turns it off.
			mixer.sendMidiOut(mixer.mo_killEQMid1,bstate.equals(ButtonState.STATE_ON));
	}

}
