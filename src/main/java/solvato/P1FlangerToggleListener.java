package solvato;

/**
 * A flanger listener class for the midi button of player A
 *
 */
final class P1FlangerToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1FlangerToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_flanger_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
