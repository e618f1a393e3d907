/*
 * Ties the console's input map and action map to one device id, "hercules_dj_console", which also
 * names the input map.
 */
package com.solvato.midi.hercules.mk1;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsole extends MidiInputDevice {

	public MidiReceiver_HerculesDJConsole() {
		this.midiInputMap = new MidiInputMap_HerculesDJConsole(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "hercules_dj_console";
	}

	@Override
	public ActionMap getActionMap() {
		// The action map is built once on first request and then reused.
		if (actionMap == null){
			actionMap = new ActionMap_HerculesDJConsole_MK1(receiver,1).getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close HerculesDJControlleReceiver");
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Console";
	}

}
