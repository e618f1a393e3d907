/*
 * Points the inherited MIDI slider action at the crossfader slider of the mixer section, looked up
 * through the MixerContext singleton each time getPoti runs.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.MixerContext;
import solvato.Crossfader;

public class CrossfaderSliderAction extends UMSliderAction_new {
	
	private Integer max;
	private Crossfader crossfader;

	
	public CrossfaderSliderAction(String actionString) {
		super(actionString);
		
	}

	@Override 
	public JSlider getPoti(){
		return MixerContext.getInstance().getMixerSection().getCrossfaderSlider();
	}
}
