package solvato;

/**
 * A cue listener class for the midi button of player A
 *
 */
final class P1CueListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1CueListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_cue, buttonState.equals(ButtonState.STATE_ON));
	}
}
