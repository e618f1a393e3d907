package solvato;

/**
 * Switches the play/pause LEDs when the button mode changes.
 */
final class PlayPauseModeListener implements ButtonModeListener {
	private AbstractConsoleController mixer;

	PlayPauseModeListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void buttonModeChanged(final ObservableButtonDevice ob2, final ButtonState bstate) {
		// Each handled state writes both LEDs, so no LED from the previous state stays lit. Other
		// states send nothing.
		if (bstate.equals(ButtonState.STATE_ON)) {
			mixer.sendMidiOut(mixer.mo_p1_pause, false);
			mixer.sendMidiOut(mixer.mo_p1_play,true);
		} else if (bstate.equals(ButtonState.STATE_OFF)) {
			mixer.sendMidiOut(mixer.mo_p1_pause, false);
			mixer.sendMidiOut(mixer.mo_p1_play, false);
		} else if (bstate.equals(ButtonState.STATE_PAUSE)) {
			// without a pause LED the play LED shows the pause state
			mixer.sendMidiOut(mixer.mo_p1_play, mixer.mo_p1_pause == null);
			mixer.sendMidiOut(mixer.mo_p1_pause, true);
		}
	}

}
