package solvato;

/**
 * A pitchbend up listener class for the midi button of player A
 *
 */
final class P1PitchBendUpListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1PitchBendUpListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_pitchbend_up, buttonState.equals(ButtonState.STATE_ON));
	}
}
