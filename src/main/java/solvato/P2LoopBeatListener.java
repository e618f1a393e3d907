package solvato;

/**
 * A loop beat listener class for the midi button of player B
 *
 */
final class P2LoopBeatListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2LoopBeatListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_loop_beat, buttonState.equals(ButtonState.STATE_ON));
	}
}
