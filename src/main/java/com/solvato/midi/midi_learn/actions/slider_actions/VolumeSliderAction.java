package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class VolumeSliderAction extends UMSliderAction_new{

	public VolumeSliderAction(String actionString) {
		super(actionString);
	}
	
	/**
	 * Resolves the volume fader of the mixer channel for the current playerID each call.
	 */
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getVolumeFader();
	}
	
}
