/*
 * Overrides getPoti so the inherited slider action drives the pan fader of the mixer channel
 * selected by playerID.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class PanSliderAction extends UMSliderAction_new{

	public PanSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getPanFader();
	}

}
