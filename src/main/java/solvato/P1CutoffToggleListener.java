package solvato;

/**
 * A cutoff listener class for the midi button of player A
 *
 */
final class P1CutoffToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1CutoffToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_cutoff_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
