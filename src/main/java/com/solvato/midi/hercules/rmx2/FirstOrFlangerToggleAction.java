/*
 * Flips a deck toggle chosen by the action map's threeButtonMode. Mode 0 flips the first toggle,
 * mode 1 flips the flanger toggle, and any other mode does nothing. Only data2 strictly above the
 * center value causes a flip.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.PlayerComponent;
import solvato.MixerContext;
import solvato.MidiAction;

class FirstOrFlangerToggleAction extends MidiAction
{
	final ActionMap_HerculesDJConsoleRmx2 actionMap;

	FirstOrFlangerToggleAction(ActionMap_HerculesDJConsoleRmx2 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke event, int value)
	{
		int data2 = event.getData2();
		if (value == 1)
		{
			if (actionMap.threeButtonMode == 0)
			{
				PlayerComponent p1ctrl = MixerContext.getInstance().getMixerChannel1().getFirstToggle();
				// The toggle is fetched before data2 is checked, but a value at or below the
				// center leaves its state unchanged.
				if (data2 > actionMap.data2CenterValue)
					p1ctrl.setSelected(!p1ctrl.isSelected());
			}
			else if (actionMap.threeButtonMode == 1)
			{
				PlayerComponent p1ctrl = MixerContext.getInstance().getMixerChannel1().getFlangerToggle();
				if (data2 > actionMap.data2CenterValue)
					p1ctrl.setSelected(!p1ctrl.isSelected());
			}
		}
		else
			if (actionMap.threeButtonMode == 0)
			{
				PlayerComponent p2ctrl = MixerContext.getInstance().getMixerChannel2().getFirstToggle();
				if (data2 > actionMap.data2CenterValue)
					p2ctrl.setSelected(!p2ctrl.isSelected());
			}
			else if (actionMap.threeButtonMode == 1)
			{
				PlayerComponent p2ctrl = MixerContext.getInstance().getMixerChannel2().getFlangerToggle();
				if (data2 > actionMap.data2CenterValue)
					p2ctrl.setSelected(!p2ctrl.isSelected());
			}
	}
}
