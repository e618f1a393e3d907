/*
 * Overrides getPoti so the inherited slider action drives the cut-off fader of the mixer channel
 * selected by playerID.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class CutOffSliderAction extends UMSliderAction_new{

	public CutOffSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getCutOffFader();
	}
	
}
