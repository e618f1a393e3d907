package solvato;

/**
 * A cue listener class for the midi button of player B
 *
 */
final class P2CueListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2CueListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_cue, buttonState.equals(ButtonState.STATE_ON));
	}
}
