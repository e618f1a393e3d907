package solvato;

/**
 * A kill eq listener class for the midi button of player B
 *
 */
final class KillEq2LowListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	KillEq2LowListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_killEQLow2, buttonState.equals(ButtonState.STATE_ON));
	}
}
