/*
 * Stops the mixer panel from a MIDI stroke; because toggle() flips the state, it is called only
 * while isPlaying() is true, so repeated strokes leave it stopped.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class AutoDjOffAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	AutoDjOffAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Toggles the button only if it is currently selected.
		 */
		if (MixerContext.getInstance().getMainWindow().getToolbar().getMixerPanel().isPlaying())
		{
			MixerContext.getInstance().getMainWindow().getToolbar().getMixerPanel().toggle();
		}
	}

}
