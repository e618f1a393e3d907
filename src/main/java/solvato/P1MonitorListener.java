package solvato;

/**
 * A monitor listener class for the midi button of player A
 *
 */
final class P1MonitorListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1MonitorListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_mon, buttonState.equals(ButtonState.STATE_ON));
	}
}
