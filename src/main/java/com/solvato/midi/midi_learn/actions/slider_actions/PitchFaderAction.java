/*
 * Maps an absolute controller position onto the pitch slider of the deck selected by playerID. The
 * midpoint gives zero pitch, and the two halves scale toward the slider's maximum and minimum.
 */
package com.solvato.midi.midi_learn.actions.slider_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import solvato.AppContext;
import solvato.PitchSlider;

public class PitchFaderAction extends SimpleAction {

	public PitchFaderAction(String actionString) {
		super(actionString);
	}
	
	public void setAbsoluteValue(double value, boolean delayedReset){
		// Scaled to 0..10000 with 5000 as the centre, e.g. 0.75 gives 7500, so 2500 * max / 5000 =
		// half the maximum; exactly 0.5 leaves newValue at 0.
		double scaledValue = value * 10000;
		
		final PitchSlider pitchSlider = AppContext.getInstance().getDeck(playerID).getPitchSlider();
		
		double newValue = 0;
		//upper half: scale into the upward pitch range
		if(scaledValue > 5000)
			newValue = (scaledValue - 5000) * pitchSlider.getDoubleMaximum() / 5000;
		//lower half: scale into the downward pitch range
		else if(scaledValue < 5000)
			newValue = (5000 - scaledValue) * pitchSlider.getDoubleMinimum() / 5000;
		
		// newValue is reassigned above, so the anonymous Runnable needs this final copy to capture
		// it.
		final double finalD = newValue;
		
		// The slider is updated later on the Swing event thread, not in the calling thread.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				pitchSlider.setPitch(finalD);
			}
		});

	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {

	}
}
