package solvato;

/**
 * A cue start listener class for the midi button of player A
 *
 */
final class P1CueStartListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1CueStartListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_cue_start, buttonState.equals(ButtonState.STATE_ON));
	}
}
