/*
 * Overrides getPoti so the inherited slider action drives the gain fader of the mixer channel
 * selected by playerID.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class PlayerGainSliderAction extends UMSliderAction_new {

	public PlayerGainSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getGainFader();
	}
}
