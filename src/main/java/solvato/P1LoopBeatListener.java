package solvato;

/**
 * A loop beat listener class for the midi button of player A
 *
 */
final class P1LoopBeatListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1LoopBeatListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_loop_beat, buttonState.equals(ButtonState.STATE_ON));
	}
}
