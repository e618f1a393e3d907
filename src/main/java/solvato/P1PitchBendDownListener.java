package solvato;

/**
 * A pitchbend down listener class for the midi button of player A
 *
 */
final class P1PitchBendDownListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1PitchBendDownListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_pitchbend_down, buttonState.equals(ButtonState.STATE_ON));
	}
}
