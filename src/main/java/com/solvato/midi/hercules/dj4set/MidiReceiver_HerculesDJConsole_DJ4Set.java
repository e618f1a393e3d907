/*
 * Connects the Hercules DJ 4Set to the generic MIDI input device. The constructor installs this
 * console's input keymap, getActionMap builds and caches the device action map, and close switches
 * off its LEDs before the parent close runs.
 */
package com.solvato.midi.hercules.dj4set;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsole_DJ4Set extends MidiInputDevice {
	
	private ActionMap_HerculesDJConsole_DJ4Set deviceActionMap; 
	
	public MidiReceiver_HerculesDJConsole_DJ4Set() {
		midiInputMap = new MidiInputMap_HerculesDJConsole_DJ4Set(getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID(){
		return "hercules_dj4set";
	}
	
	@Override
	public ActionMap getActionMap(){
		// Built once, on the first request. If it is never requested, deviceActionMap stays null
		// and close skips the LED reset.
		if (actionMap == null){
			deviceActionMap = new ActionMap_HerculesDJConsole_DJ4Set(receiver,1);
			actionMap = deviceActionMap.getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close(){
		logger.info("Close MidiReceiver for Hercules DJ4Set");
		if(deviceActionMap != null){
			deviceActionMap.turnOffAllLED();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ 4Set";
	}

}
