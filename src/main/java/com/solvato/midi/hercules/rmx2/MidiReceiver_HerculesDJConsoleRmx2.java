/*
 * Connects the Rmx2 console to the app: the constructor builds the input map under this device id,
 * getActionMap builds the action map once on first call, and close turns off LEDs before closing.
 */
package com.solvato.midi.hercules.rmx2;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsoleRmx2 extends MidiInputDevice {

	private ActionMap_HerculesDJConsoleRmx2 actionMapHelper;

	public MidiReceiver_HerculesDJConsoleRmx2() {
		super();
		midiInputMap = new MidiInputMap_HerculesDJConsoleRmx2(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "hercules_dj_console_rmx2";
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			actionMapHelper = new ActionMap_HerculesDJConsoleRmx2(receiver, 1);
			actionMap = actionMapHelper.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close MidiReceiver for Hercules DJ Console Rmx2");
		// The helper exists only after getActionMap has run, so LED shutdown is skipped otherwise.
		if (actionMapHelper != null) {
			actionMapHelper.turnOffAllLED();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Console Rmx2";
	}




}
