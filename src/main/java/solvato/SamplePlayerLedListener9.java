/*
 * Sends mo_samplePlayerButton_9 through the mixer whenever the watched button's mode changes, true
 * only when the new state equals ButtonState.STATE_ON.
 */
package solvato;

final class SamplePlayerLedListener9 implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	SamplePlayerLedListener9(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
        mixer.sendMidiOut(mixer.mo_samplePlayerButton_9, state.equals(ButtonState.STATE_ON));
	}
}
