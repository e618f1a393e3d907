package solvato;

/**
 * A kill eq listener class for the midi button of player A
 *
 */
final class KillEq1LowListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	KillEq1LowListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_killEQLow1, buttonState.equals(ButtonState.STATE_ON));
	}
}
