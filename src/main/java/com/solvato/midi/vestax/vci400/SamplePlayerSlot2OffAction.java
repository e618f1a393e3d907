/*
 * Handles soft key 2's off stroke by the channel's function button mode. Mode 0 runs the global
 * slot 2 off action from the action manager, and mode 1 passes the stroke and channel unchanged to
 * the device action map's loop-out MIDI action. Any other mode leaves the key without effect.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot2OffAction extends MidiAction {
	/**
	 * Device action map that supplies the MIDI action used in mode 1.
	 */
	final ActionMap_VestaxVCI_400 owner;
	
	SamplePlayerSlot2OffAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Function: Soft 2 off
		 * Operates the Softkey 2, dependent of the Soft Key Mode
		 */
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(channel) == 0) {
			/*
			 * Stop the sampler on track 2
			 */
			Action samplerOff = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
			// The global Swing action gets a null event, so nothing from the MIDI stroke reaches
			// it.
			samplerOff.actionPerformed(null);
		} else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(channel) == 1) {
			/*
			 * Set the loop out point
			 */
			((MidiAction) owner.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_OUT)).actionPerformed(midiStroke, channel);
		}
	}

}
