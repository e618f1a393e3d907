package solvato;

/**
 * Controlls the killEQMid2 LED indicating the EQ kill status for mid2.
 */
final class KillEqMid2LedListener implements ButtonModeListener {

	private AbstractConsoleController mixer;

	KillEqMid2LedListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
			// The LED is lit only in STATE_ON. Every other button state turns it off.
			mixer.sendMidiOut(mixer.mo_killEQMid2,bstate.equals(ButtonState.STATE_ON));
	}


}
