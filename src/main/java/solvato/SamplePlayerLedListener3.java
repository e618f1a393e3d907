/*
 * Sends mo_samplePlayerButton_3 through the mixer whenever the watched button's mode changes, true
 * only when the new state equals ButtonState.STATE_ON.
 */
package solvato;

final class SamplePlayerLedListener3 implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	SamplePlayerLedListener3(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
        mixer.sendMidiOut(mixer.mo_samplePlayerButton_3, state.equals(ButtonState.STATE_ON));
	}
}
