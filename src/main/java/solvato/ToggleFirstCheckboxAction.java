/*
 * On a press at or above the controller's pressed threshold, flips the first toggle of the
 * player's mixer channel. Player 1 uses channel 1 and any other index uses channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleFirstCheckboxAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	ToggleFirstCheckboxAction(AbstractConsoleController consoleController)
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
				component = MixerContext.getInstance().getMixerChannel1().getFirstToggle();
			else
				component = MixerContext.getInstance().getMixerChannel2().getFirstToggle();
				
			// A channel without this toggle ignores the press.
			if(component != null)
				component.setSelected(!component.isSelected());
		}
	}
}
