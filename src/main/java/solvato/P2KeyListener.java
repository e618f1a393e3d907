package solvato;

/**
 * A key listener class for the midi button of player B
 *
 */
final class P2KeyListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2KeyListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_key, buttonState.equals(ButtonState.STATE_ON));
	}
}
