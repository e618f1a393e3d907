/*
 * Flips a mixer toggle on strokes above the center value. The value argument picks mixer channel 1
 * when it is 1 and channel 2 otherwise. threeButtonMode picks the second toggle when it is 0 or
 * the cutoff toggle when it is 1.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.PlayerComponent;
import solvato.MixerContext;
import solvato.MidiAction;

class SecondOrCutoffToggleAction extends MidiAction
{
	final ActionMap_HerculesDJConsoleRmx2 actionMap;

	SecondOrCutoffToggleAction(ActionMap_HerculesDJConsoleRmx2 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke event, int value)
	{
		int data2 = event.getData2();
		if (value == 1)
		{
			// Any threeButtonMode other than 0 or 1 leaves both toggles of this channel unchanged.
			if (actionMap.threeButtonMode == 0)
			{
				PlayerComponent p1ctrl = MixerContext.getInstance().getMixerChannel1().getSecondToggle();
				// The component is fetched on every stroke, but it is only inverted when data2 is
				// above the center, so strokes at or below the center change nothing.
				if (data2 > actionMap.data2CenterValue)
					p1ctrl.setSelected(!p1ctrl.isSelected());
			}
			else if (actionMap.threeButtonMode == 1)
			{
				PlayerComponent p1ctrl = MixerContext.getInstance().getMixerChannel1().getCutoffToggle();
				if (data2 > actionMap.data2CenterValue)
					p1ctrl.setSelected(!p1ctrl.isSelected());
			}
		}
		else
			if (actionMap.threeButtonMode == 0)
			{
				PlayerComponent p2ctrl = MixerContext.getInstance().getMixerChannel2().getSecondToggle();
				if (data2 > actionMap.data2CenterValue)
					p2ctrl.setSelected(!p2ctrl.isSelected());
			}
			else if (actionMap.threeButtonMode == 1)
			{
				PlayerComponent p2ctrl = MixerContext.getInstance().getMixerChannel2().getCutoffToggle();
				if (data2 > actionMap.data2CenterValue)
					p2ctrl.setSelected(!p2ctrl.isSelected());
			}
	}
}
