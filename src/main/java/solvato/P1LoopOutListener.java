package solvato;

/**
 * A loop out listener class for the midi button of player A
 *
 */
final class P1LoopOutListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1LoopOutListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_loop_out, buttonState.equals(ButtonState.STATE_ON));
	}
}
