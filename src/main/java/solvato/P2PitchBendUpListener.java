package solvato;

/**
 * A pitchbend up listener class for the midi button of player B
 *
 */
final class P2PitchBendUpListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2PitchBendUpListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_pitchbend_up, buttonState.equals(ButtonState.STATE_ON));
	}
}
