/*
 * Points the inherited slider action at the recording section's volume slider, looked up through
 * the AudioEngine singleton each time getPoti runs.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.AudioEngine;

public class RecordingVolumeSliderAction extends UMSliderAction_new {

	public RecordingVolumeSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public JSlider getPoti() {
		return AudioEngine.getInstance().getRecordingSection().getRecordingVolumeSlider();
	}

}
