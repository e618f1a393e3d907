/*
 * Scratches a deck's player from jogwheel movement and keeps the rotation-detection timers
 * running. Untouched motion starts scratching and restarts the non-touch timer. Touched motion
 * restarts the touch timer only while JogwheelScratchingOffAction has enabled it.
 */
package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Timer;

import solvato.ModelException;
import solvato.SoundPlayerPanel;

/**
 * A scratch action
 *
 */
public class JogwheelScratchingAction extends SimpleAction {

	/**
	 * Copy of the action string given to the constructor.
	 */
	private String id;
	boolean forward;
	private Logger logger = Logger.getLogger(getClass().getName());
	

	public JogwheelScratchingAction(String actionString, boolean forward) {
		super(actionString);
		id = actionString;
		this.forward = forward;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
	}
	
	public void jogwheelForScratching(int playerID, final double diff, int sensitivity, long toTimestamp, boolean jogwheelTouched){
		
		SoundPlayerPanel soundPlayerPanel = this.getSoundPlayerPanel(playerID);
		// A null panel makes the whole call a no-op.
		if(soundPlayerPanel != null){
			
			if(jogwheelTouched == false){
				//not touched but moving
				
				//start scratching if not already scratching
				if(soundPlayerPanel.getPlayer().getSpeed() != 0){
					soundPlayerPanel.startScratching();
				}
				
				Timer timer = UMActionMap_New_V2.getJogwheelRotationDetectionNonTouchTimer(playerID);
				// toTimestamp divided by one million plus 50, e.g. 20,000,000 gives 70.
				timer.setInitialDelay((int) (toTimestamp / 1E06 + 50.0));
				timer.restart();
			}
			
			// Truncated to a whole number, e.g. sensitivity 2 and diff 0.25 give 500.
			long howmuch = (long) (sensitivity * diff * 1000.0);
			//set the direction
			MidiPreferences.getInstance().setJogwheelDirection(playerID, howmuch > 0);
			try {
				soundPlayerPanel.getPlayer().scratch(howmuch, toTimestamp);
			} catch (ModelException e) {
				// A failed scratch is only logged, and the touch-timer step below still runs.
				logger.log(Level.WARNING, "", e);
			}
			
			if(jogwheelTouched == true && MidiPreferences.getInstance().isUseJogwheelDetectionTimer(playerID)){
				
				Timer timer = UMActionMap_New_V2.getJogwheelRotationDetectionTouchTimerByPlayerID(playerID);
				timer.setInitialDelay((int) (toTimestamp / 1E06 + 50.0));
				timer.restart();
			}
		}		
	}
}
