package solvato;

/**
 * A flanger listener class for the midi button of player B
 *
 */
final class P2FlangerToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2FlangerToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_flanger_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
