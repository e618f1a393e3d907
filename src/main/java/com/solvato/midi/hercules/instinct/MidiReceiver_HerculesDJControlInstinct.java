/*
 * Connects the controller's keymap to a lazily built action map and, on close, switches off the
 * console LEDs before closing the receiver and MIDI output.
 */
package com.solvato.midi.hercules.instinct;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJControlInstinct extends MidiInputDevice {

	private ActionMap_HerculesDJConsole_Instinct consoleActionMap;

	public MidiReceiver_HerculesDJControlInstinct() {
		midiInputMap = new MidiInputMap_HerculesDJControlInstinct(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "hercules_control_dj_instinct";
	}

	@Override
	public ActionMap getActionMap() {
		// Built once on the first call and cached; consoleActionMap is kept so that close can
		// reach the LEDs.
		if (actionMap == null) {
			consoleActionMap = new ActionMap_HerculesDJConsole_Instinct(receiver, 1);
			actionMap = consoleActionMap.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close " + getDeviceName() + "receiver");
		// This stays null when getActionMap was never called.
		if (consoleActionMap != null)
			consoleActionMap.turnOffAllLED();
		if (receiver != null) {
			receiver.close();
		}
		if (midiOut != null) {
			midiOut.close();
		}
	}

	@Override
	public String getDeviceName() {
		return "Hercules DJ Control Instinct";
	}
}
