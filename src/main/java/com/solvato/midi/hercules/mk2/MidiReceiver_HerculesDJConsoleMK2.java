/*
 * Sets up the MK2 device with its own input map under the id "hercules_mk2", while its actions
 * come from the action map class of the mk1 package.
 */
package com.solvato.midi.hercules.mk2;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsoleMK2 extends MidiInputDevice {

	public MidiReceiver_HerculesDJConsoleMK2() {
		this.midiInputMap = new MidiInputMap_HerculesDJConsoleMK2(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		
		return "hercules_mk2";
	}

	@Override
	public ActionMap getActionMap() {
		// Built lazily on the first request and cached for later calls.
		if (actionMap == null){
			actionMap = new ActionMap_HerculesDJConsole(receiver,1).getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close MidiReceiver for Hercules MK2");
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Console MK2";
	}

}
