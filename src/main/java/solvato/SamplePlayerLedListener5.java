/*
 * Sends mo_samplePlayerButton_5 through the mixer whenever the watched button's mode changes, true
 * only when the new state equals ButtonState.STATE_ON.
 */
package solvato;

final class SamplePlayerLedListener5 implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	SamplePlayerLedListener5(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
        mixer.sendMidiOut(mixer.mo_samplePlayerButton_5, state.equals(ButtonState.STATE_ON));
	}
}
