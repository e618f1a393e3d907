/*
 * Handles a touch on the jogwheel. It marks the wheel as touched and moving forward, stops the
 * touch detection timer so it cannot fire while the wheel is held, and starts scratching on the
 * deck's panel.
 */
package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.Timer;

import solvato.SoundPlayerPanel;

public class JogwheelScratchingOnAction extends SimpleAction {

	public JogwheelScratchingOnAction(String actionString) {
		super(actionString);
	}

	@Override
	public void actionPerformed(int playerID) {
		
		MidiPreferences.getInstance().setJogwheelTouched(playerID, true);
		MidiPreferences.getInstance().setJogwheelDirection(playerID, true);
		
		Timer timer = UMActionMap_New_V2.getJogwheelRotationDetectionTouchTimerByPlayerID(playerID);
		timer.stop();
		
		SoundPlayerPanel soundPlayerPanel = this.getSoundPlayerPanel(playerID);
		soundPlayerPanel.startScratching();
		
	}

}
