/*
 * Input device for the Steel console. The constructor installs the Steel input map under this
 * device's id, and getActionMap builds the Steel action map from receiver on first request and
 * caches it.
 */
package com.solvato.midi.hercules.steel;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsole_Steel extends MidiInputDevice {
	private ActionMap_HerculesDJConsole_Steel steelActionMap;
	
	public MidiReceiver_HerculesDJConsole_Steel() {
		midiInputMap = new MidiInputMap_HerculesDJConsole_Steel(getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID() {
		return "hercules_dj_control_steel";
	}	

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			steelActionMap = new ActionMap_HerculesDJConsole_Steel(receiver, 1);
			actionMap = steelActionMap.getActionMap();
		}
		return actionMap;
	}	

	@Override
	public void close() {
		logger.info("Close MidiReceiver for Hercules DJ Console Steel");
		// steelActionMap stays null until getActionMap has run; once it is set, its LEDs are
		// turned off before the base class closes.
		if (steelActionMap != null)
			steelActionMap.turnOffAllLED();
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Control Steel";
	}
}
