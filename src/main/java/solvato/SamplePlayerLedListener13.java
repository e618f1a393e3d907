/*
 * Sends mo_samplePlayerButton_13 through the mixer whenever the watched button's mode changes,
 * true only when the new state equals ButtonState.STATE_ON.
 */
package solvato;

final class SamplePlayerLedListener13 implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	SamplePlayerLedListener13(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
        mixer.sendMidiOut(mixer.mo_samplePlayerButton_13, state.equals(ButtonState.STATE_ON));
	}
}
