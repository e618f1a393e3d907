/*
 * On each button mode change, sends mo_autoDJ through the mixer with b_autoDJ's current selection
 * rather than the passed state.
 */
package solvato;

final class AutoDjLedListener implements ButtonModeListener
{
	private AbstractConsoleController mixer;
	
	AutoDjLedListener(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	
	@Override
	public final void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
	{
		mixer.sendMidiOut(mixer.mo_autoDJ, mixer.b_autoDJ.isSelected());
	}
}
