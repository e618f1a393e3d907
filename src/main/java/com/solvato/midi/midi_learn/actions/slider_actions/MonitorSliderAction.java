/*
 * Overrides getPoti so the inherited slider action drives the monitor fader of the mixer channel
 * selected by playerID.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import solvato.BaseFader;

public class MonitorSliderAction extends UMSliderAction_new{

	public MonitorSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public BaseFader getPoti() {
		return getMixerChannel(playerID).getMonitorFader();
	}

}
