package solvato;

/**
 * A sync listener class for the midi button of player A
 *
 */
final class P1SyncListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1SyncListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_sync, buttonState.equals(ButtonState.STATE_ON));
	}
}
