/*
 * Connects one controller model to the shared MIDI input base: the constructor keys an input map
 * by this device's identifier, getActionMap builds the action map once on first call, and close
 * turns off LEDs before base cleanup.
 */
package com.solvato.midi.djconsolermx;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsoleRmx extends MidiInputDevice {

	private ActionMap_HerculesDJConsoleRmx actionMapHolder;

	public MidiReceiver_HerculesDJConsoleRmx() {
		super();
		// getDeviceUMID returns a constant, so calling it here gives the same identifier as any
		// later call.
		midiInputMap = new MidiInputMap_HerculesDJConsoleRmx(getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID() {
		return "hercules_dj_console_rmx";
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Console Rmx";
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			this.actionMapHolder = new ActionMap_HerculesDJConsoleRmx(receiver, 1);
			actionMap = actionMapHolder.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close MidiReceiver for Hercules DJ Console Rmx");
		// The holder exists only after getActionMap has run once, so a device that was never asked
		// for its action map skips the LED shutdown.
		if (this.actionMapHolder != null) {
			this.actionMapHolder.turnOffAllLED();
		}
		super.close();
	}

}
