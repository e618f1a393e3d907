package solvato;

/**
 * A mute listener for the midi button of player B
 *
 */
final class P2MuteListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2MuteListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_mute, buttonState.equals(ButtonState.STATE_ON));
	}
}
