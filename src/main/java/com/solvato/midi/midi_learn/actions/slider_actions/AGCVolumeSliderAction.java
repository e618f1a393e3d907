/*
 * Points the inherited MIDI slider action at the AGC section's volume slider, looked up through
 * the AudioEngine singleton each time getPoti runs.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.AudioEngine;

public class AGCVolumeSliderAction extends UMSliderAction_new{

	public AGCVolumeSliderAction(String actionString) {
		super(actionString);
		
	}

	@Override
	public JSlider getPoti() {
		return AudioEngine.getInstance().getAgcSection().getAgcVolumeSlider();
	}

}
