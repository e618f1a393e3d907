/*
 * Drives the first of three per-channel buttons according to the static threeButtonMode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ThreeButtonFirstAction extends MidiAction
{
	ThreeButtonFirstAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		int data2 = stroke.getData2();
		if(which == 1)
		{
			// Mode 0 mirrors the button: the kill button stays selected only while data2 is
			// exactly 127, and any other value clears it.
			if(AbstractConsoleController.threeButtonMode == 0)
			{
				EqKillButton killButton = MixerContext.getInstance().getMixerChannel1().getFirstKillButton();
				killButton.setSelected(data2 == 127);
				
				return;
			}
			
			// Mode 1 flips the first toggle only on data2 127, so releases do nothing. Other modes
			// ignore the stroke.
			if(AbstractConsoleController.threeButtonMode == 1)
			{
				PlayerComponent component = MixerContext.getInstance().getMixerChannel1().getFirstToggle();
				if(data2 == 127)
					component.setSelected(!component.isSelected());
			}
		}
		else
		{
			// Any player index other than 1 drives channel 2, using the same mode rules.
			if(AbstractConsoleController.threeButtonMode == 0)
			{
				EqKillButton killButton = MixerContext.getInstance().getMixerChannel2().getFirstKillButton();
				killButton.setSelected(data2 == 127);
				
				return;
			}
			
			if(AbstractConsoleController.threeButtonMode == 1)
			{
				PlayerComponent component = MixerContext.getInstance().getMixerChannel2().getFirstToggle();
				if(data2 == 127)
					component.setSelected(!component.isSelected());
			}
		}
	}
}
