package solvato;

/**
 * A cue start listener class for the midi button of player B
 *
 */
final class P2CueStartListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2CueStartListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_cue_start, buttonState.equals(ButtonState.STATE_ON));
	}
}
