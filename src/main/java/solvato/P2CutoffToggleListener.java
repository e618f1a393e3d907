package solvato;

/**
 * A cutoff listener class for the midi button of player B
 *
 */
final class P2CutoffToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2CutoffToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_cutoff_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
