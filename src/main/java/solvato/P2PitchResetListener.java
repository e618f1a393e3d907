package solvato;

/**
 * A pitch reset listener class for the midi button of player B
 *
 */
final class P2PitchResetListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2PitchResetListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_pitch_reset, buttonState.equals(ButtonState.STATE_ON));
	}
}
