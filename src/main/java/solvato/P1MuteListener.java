package solvato;

/**
 * A mute listener for the midi button of player A
 *
 */
final class P1MuteListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1MuteListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_mute, buttonState.equals(ButtonState.STATE_ON));
	}
}
