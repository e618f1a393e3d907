/*
 * Sends mo_samplePlayerButton_10 through the mixer whenever the watched button's mode changes,
 * true only when the new state equals ButtonState.STATE_ON.
 */
package solvato;

final class SamplePlayerLedListener10 implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	SamplePlayerLedListener10(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
        mixer.sendMidiOut(mixer.mo_samplePlayerButton_10, state.equals(ButtonState.STATE_ON));
	}
}
