package solvato;

/**
 * A resonance listener class for the midi button of player B
 *
 */
final class P2ResonanceToggleListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	P2ResonanceToggleListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		mixer.sendMidiOut(mixer.mo_p2_resonance_onoff, buttonState.equals(ButtonState.STATE_ON));
	}
}
