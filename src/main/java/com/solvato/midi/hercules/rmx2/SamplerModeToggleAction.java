/*
 * On a stroke above the center value, it flips the sampler mode flag that the function pad actions
 * read for the deck passed as value. It then sends the new state to mo_p1_source for deck 1 or
 * mo_p2_source otherwise, the same outputs that source selection sets.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SamplerModeToggleAction extends MidiAction
{
	final ActionMap_HerculesDJConsoleRmx2 actionMap;

	SamplerModeToggleAction(ActionMap_HerculesDJConsoleRmx2 actionMap)
	{
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke event, int value)
	{
		if (event.getData2() > actionMap.data2CenterValue)
		{
			actionMap.samplerMode.put(value, !actionMap.samplerMode.get(value));
			if (value == 1)
			{
				// The return stops deck 1 from also writing the second output.
				actionMap.sendMidiOut(actionMap.mo_p1_source, actionMap.samplerMode.get(value));
				return;
			}
			actionMap.sendMidiOut(actionMap.mo_p2_source, actionMap.samplerMode.get(value));
		}
	}
}
