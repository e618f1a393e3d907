/*
 * Turns jogwheel movement into a pitch bend on a deck, or hands it to scratching while the
 * per-player locking and replace flags that JogwheelScratchingOffAction sets are on. A reversal of
 * direction clears both flags. Calls are synchronized because olddiff is shared across players.
 */
package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

import solvato.SoundPlayerPanel;

public class JogwheelPitchBendAction extends SimpleAction {

	/**
	 * Delegate that receives the movement when pitch bending is replaced by scratching.
	 */
	private final JogwheelScratchingAction jogwheelScratchingAction;
	
	/**
	 * Last diff applied as a pitch bend; null until the first bend, so the first call never counts
	 * as a reversal.
	 */
	private Double olddiff = null;
	
	public JogwheelPitchBendAction(String actionString, boolean forward) {
		super(actionString);
		jogwheelScratchingAction = new JogwheelScratchingAction(UMActionsEnum_New.ACTION_SP_JOGWHEEL_SCRATCHING.getId(), forward);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
	}
	
	public synchronized void pitching(int playerID, double diff, int sensitivity, long toTimestamp, boolean jogwheelTouched) {
		
		// True only on a sign change, e.g. olddiff 2.0 then diff -1.0, or 2.0 then 0.
		if(olddiff != null && olddiff != diff && ( (olddiff > 0 && diff <= 0) || (olddiff < 0 && diff >= 0))){
			MidiPreferences.getInstance().setUsePitchBendLockingTimer(playerID, false);
			MidiPreferences.getInstance().setReplacePitchBendingByScratching(playerID, false);
		}
		else{
			
			if (MidiPreferences.getInstance().isUsePitchBendLockingTimer(playerID)){

				Timer lockTimer = UMActionMap_New_V2.getLockPitchBendingTimerByPlayerID(playerID);
				lockTimer.restart();

				if(MidiPreferences.getInstance().isReplacePitchBendingByScratching(playerID)){
					jogwheelScratchingAction.jogwheelForScratching(playerID, diff, sensitivity, toTimestamp, jogwheelTouched);
					// Returns before olddiff is updated, so scratched movement does not affect
					// reversal detection.
					return;
				}
			}
		}
		
		olddiff = diff;
		Timer timer = UMActionMap_New_V2.getJogwheelPitchTimerByPlayerID(playerID);
		timer.restart();
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
		double curvalue = soundPlayerPanel.getPitchValue();
		// The truncated bend is added to 100 + current pitch and clamped to 0..200, e.g. current
		// -5, sensitivity 3, diff 1.5 gives 4, so 99.
		double newvalue = Math.min(200, Math.max(0, 100 + curvalue + (((long) (sensitivity * diff)))));

		int sp_getPitchSliderMode = SystemPreferences.getInstance().sp_getPitchSliderMode(playerID);

		// Mode 1 uses setPitchRaw; any other mode uses setPitch.
		if(sp_getPitchSliderMode == 1)
			soundPlayerPanel.getPlayer().setPitchRaw(newvalue);
		else
			soundPlayerPanel.getPlayer().setPitch(newvalue);
	}
}
