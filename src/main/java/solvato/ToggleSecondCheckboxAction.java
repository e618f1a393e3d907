/*
 * On a press at or above the controller's pressed threshold, flips the second toggle of the
 * player's mixer channel. Player 1 uses channel 1 and any other index uses channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleSecondCheckboxAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	ToggleSecondCheckboxAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		if(stroke.getData2() >= controller.data2PressedValue)
		{
			PlayerComponent component;
			if(which == 1)
				component = MixerContext.getInstance().getMixerChannel1().getSecondToggle();
			else
				component = MixerContext.getInstance().getMixerChannel2().getSecondToggle();
				
			// A channel without this toggle ignores the press.
			if(component != null)
				component.setSelected(!component.isSelected());
		}
	}
}
