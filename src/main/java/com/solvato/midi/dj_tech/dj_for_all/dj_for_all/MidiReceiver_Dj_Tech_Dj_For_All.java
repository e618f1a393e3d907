package com.solvato.midi.dj_tech.dj_for_all.dj_for_all;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Device entry for the DJ Tech DJ For All. It has no action map.
 */
public class MidiReceiver_Dj_Tech_Dj_For_All extends MidiInputDevice {

	public MidiReceiver_Dj_Tech_Dj_For_All() {
	}

	@Override
	public ActionMap getActionMap() {
		return null;
	}

	@Override
	public String getDeviceName() {
		return "DJ Tech DJ For All";
	}

	@Override
	public void close() {
		super.close();
	}
	
	@Override
	public String getDeviceUMID() {
		// Lowercase identifier for the device, kept separate from the display name above.
		return "dj_tech_dj_for_all";
	}
}
