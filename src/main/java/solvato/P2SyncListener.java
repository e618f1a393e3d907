package solvato;

/**
 * A sync listener class for the midi button of player B
 *
 */
final class P2SyncListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2SyncListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_sync, buttonState.equals(ButtonState.STATE_ON));
	}
}
