package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class CrossfaderAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	CrossfaderAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * The raw MIDI data byte (0 to 127) goes to the cross fader without scaling or centering.
	 */
	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Function: Cross fader
		 * Moves the cross fader balance from side to side.
		 */
		AudioEngine.getInstance().getMixer().getCrossfader().setValue(midiStroke.getData2());
	}

}
