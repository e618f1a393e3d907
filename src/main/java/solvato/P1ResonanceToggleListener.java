package solvato;

/**
 * A resonance listener class for the midi button of player A
 *
 */
final class P1ResonanceToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P1ResonanceToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p1_resonance_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
