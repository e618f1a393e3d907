package solvato;

/**
 * A key listener class for the midi button of player A
 *
 */
final class P1KeyListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1KeyListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_key, buttonState.equals(ButtonState.STATE_ON));
	}
}
