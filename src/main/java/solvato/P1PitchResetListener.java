package solvato;

/**
 * A pitch reset listener class for the midi button of player A
 *
 */
final class P1PitchResetListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1PitchResetListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_pitch_reset, buttonState.equals(ButtonState.STATE_ON));
	}
}
