/*
 * Builds the controller's stroke map at construction and creates the action map lazily on first
 * request. On close, it turns off LEDs before closing the receiver and output.
 */
package com.solvato.midi.americanAudio.dp2;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_AmericanAudio_DP2 extends MidiInputDevice {

	private ActionMap_AmericanAudio_DP2 actionMapHelper;

	public MidiReceiver_AmericanAudio_DP2() {
		// Init the mapping of the controller
		midiInputMap = new MidiInputMap_AmericanAudio_DP2(this.getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID() {
		return "aa_dp2";
	}
	
	@Override
	public ActionMap getActionMap() {
		// Built once. actionMapHelper is kept so that close can call turnOffAllLED, and it stays
		// null if getActionMap was never called.
		if (actionMap == null) {
			actionMapHelper = new ActionMap_AmericanAudio_DP2(receiver, 1);
			actionMap = actionMapHelper.getActionMap();
		}
		return actionMap;
	}
	
    @Override
	public void close() {
		logger.info("Close AmericanAudio DP2 Receiver");
		if (this.actionMapHelper != null) {
			this.actionMapHelper.turnOffAllLED();
		}
		if (receiver != null) {
			receiver.close();
		}
		if (midiOut != null) {
			midiOut.close();
		}
	}

    @Override
	public String getDeviceName() {
		return "American Audio DP2";
	}
}
