package solvato;

/**
 * A monitor listener class for the midi button of player B
 *
 */
final class P2MonitorListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2MonitorListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_mon, buttonState.equals(ButtonState.STATE_ON));
	}
}
