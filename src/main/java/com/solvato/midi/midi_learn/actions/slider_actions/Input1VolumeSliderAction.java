/*
 * Points the inherited slider action at the public slider field of the toolbar's mixer panel,
 * reached through the MainFrame singleton on each getPoti call.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.MainFrame;

public class Input1VolumeSliderAction extends UMSliderAction_new {

	public Input1VolumeSliderAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public JSlider getPoti() {
		return MainFrame.getInstance().getToolbar().getMixerPanel().slider;
	}

}
