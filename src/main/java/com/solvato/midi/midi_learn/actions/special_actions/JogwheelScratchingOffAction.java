/*
 * Handles release of the jogwheel. It marks the wheel untouched and turns on pitch-bend locking
 * and replacement by scratching, so JogwheelPitchBendAction routes later movement into scratching
 * until a reversal.
 */
package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.Timer;

import solvato.SoundPlayerPanel;

public class JogwheelScratchingOffAction extends SimpleAction {

	public JogwheelScratchingOffAction(String actionString) {
		super(actionString);
	}

	@Override
	public void actionPerformed(int playerID) {
		
		SoundPlayerPanel soundPlayerPanel = this.getSoundPlayerPanel(playerID);
		MidiPreferences.getInstance().setJogwheelTouched(playerID, false);
		MidiPreferences.getInstance().setUsePitchBendLockingTimer(playerID, true);
		MidiPreferences.getInstance().setReplacePitchBendingByScratching(playerID, true);
		
		// After forward motion scratching stops at once; otherwise the touch detection timer is
		// restarted and enabled, so JogwheelScratchingAction keeps restarting it while motion
		// continues.
		if(MidiPreferences.getInstance().isJogwheelDirectionForward(playerID)){
			soundPlayerPanel.stopScratching();
		}
		else{
			Timer timer = UMActionMap_New_V2.getJogwheelRotationDetectionTouchTimerByPlayerID(playerID);
			timer.restart();
			
			MidiPreferences.getInstance().setUseJogwheelDetectionTimer(playerID, true);
		}
	}

}
