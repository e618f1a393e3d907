package solvato;

/**
 * A loop out listener class for the midi button of player B
 *
 */
final class P2LoopOutListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2LoopOutListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_loop_out, buttonState.equals(ButtonState.STATE_ON));
	}
}
