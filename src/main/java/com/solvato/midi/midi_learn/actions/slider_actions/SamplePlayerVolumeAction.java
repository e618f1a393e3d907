/*
 * Points the inherited slider action at the sample player's volume slider, reached through the
 * mixer widget of the WidgetRegistry singleton on each getPoti call.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.WidgetRegistry;

public class SamplePlayerVolumeAction extends UMSliderAction_new {

	public SamplePlayerVolumeAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public JSlider getPoti() {
		return WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getVolumeSlider();
	}
	
}
