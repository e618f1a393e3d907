/*
 * Drives the search slider of the deck selected by playerID. Each override first calls getPoti,
 * which refreshes the poti field from the current panel and returns null. Reads and seeks then go
 * straight to that slider.
 */
package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.UMSliderAction_new;

import javax.swing.JSlider;

import solvato.BarSearchSlider;

public class SearchAction extends UMSliderAction_new{

	private BarSearchSlider poti = getSoundPlayerPanel(playerID).getSearchSlider();
	
	public SearchAction(String actionString) {
		super(actionString);
	}
	
	@Override
	public JSlider getPoti() {
		// Refreshes the field as a side effect; the null return means callers must read poti
		// afterwards.
		poti = getSoundPlayerPanel(playerID).getSearchSlider();
		return null;
	}

	@Override
	protected double getMaximum() {
		getPoti();
		return poti.getMaximum() / 10;
	}

	@Override
	protected double getMinimum() {
		getPoti();
		return (double) poti.getMinimum();
	}

	@Override
	protected void setValueNow(double value) {
		getPoti();
		// Seeks by percentage rather than setting a slider value.
		poti.seekToPercent(value);
	}

	@Override
	protected double getValue() {
		getPoti();
		return poti.updateChangeListener();
	}
	
}
