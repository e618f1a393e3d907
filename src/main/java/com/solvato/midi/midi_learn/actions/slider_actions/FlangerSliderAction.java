package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class FlangerSliderAction extends UMSliderAction_new{

	public FlangerSliderAction(String actionString) {
		super(actionString);
	}
	
	/**
	 * Resolves the flanger fader of the mixer channel for the current playerID each call.
	 */
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getFlangerFader();
	}
	
}
