/*
 * Uses one control for both prefade sliders: channel 2 follows the value and channel 1 gets its
 * mirror image, so the two always add up to the maximum.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.MixerContext;

public class PrefadeMixSliderAction extends UMSliderAction_new {

	/**
	 * Read once, when the action is constructed, from channel 1's prefade slider.
	 */
	int maxValue = MixerContext.getInstance().getMixerChannel1().getPrefadeSlider().getMaximum();

	public PrefadeMixSliderAction(String actionString) {
		super(actionString);
	}

	@Override
	public JSlider getPoti() {
		return MixerContext.getInstance().getMixerChannel2().getPrefadeSlider();
	}

	@Override
	protected void setValueNow(double value) {
		
		// Mirrored: with maxValue 100 and value 30, channel 1 gets 70 and channel 2 gets 30.
		MixerContext.getInstance().getMixerChannel1().getPrefadeSlider().setValue((int) (maxValue - value));
		MixerContext.getInstance().getMixerChannel2().getPrefadeSlider().setValue((int) value);
	}

}
