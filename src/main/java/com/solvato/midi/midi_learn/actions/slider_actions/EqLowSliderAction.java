/*
 * Overrides getPoti so the inherited slider action drives the low-band EQ fader of the mixer
 * channel selected by playerID.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class EqLowSliderAction extends UMSliderAction_new{

	public EqLowSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getEqLowFader();
	}
}
