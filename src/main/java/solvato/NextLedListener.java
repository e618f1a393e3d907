/*
 * Sends mo_next through the mixer whenever the button mode changes, on only when the new state
 * equals STATE_ON.
 */
package solvato;

final class NextLedListener implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	NextLedListener(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
		mixer.sendMidiOut(mixer.mo_next, state.equals(ButtonState.STATE_ON));
	}
}
