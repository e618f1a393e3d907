/*
 * Points the inherited slider action at the preview volume slider exposed by the
 * MixerPanelSwitcher singleton, looked up on each getPoti call.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.MixerPanelSwitcher;

public class PreviewPlayerVolumeSliderAction extends UMSliderAction_new {

	public PreviewPlayerVolumeSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public JSlider getPoti() {
		return MixerPanelSwitcher.getInstance().getPreviewVolumeSlider();
	}
	
}
