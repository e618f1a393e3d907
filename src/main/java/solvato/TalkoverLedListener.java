/*
 * Sends mo_talkover through the mixer whenever the watched button's mode changes, true only for
 * ButtonState.STATE_ON.
 */
package solvato;

final class TalkoverLedListener implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	TalkoverLedListener(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
		mixer.sendMidiOut(mixer.mo_talkover, state.equals(ButtonState.STATE_ON));
	}
}
