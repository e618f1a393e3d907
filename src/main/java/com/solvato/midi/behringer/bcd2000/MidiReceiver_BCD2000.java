package com.solvato.midi.behringer.bcd2000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_BCD2000 extends MidiInputDevice {

	/*
	 * Constructor
	 */
	public MidiReceiver_BCD2000() {
		// getDeviceUMID returns a constant, so calling it here during construction gives the same
		// id as later calls.
		midiInputMap = new MidiInputMap_BCD2000(getDeviceUMID());
	}

	/**
	 * ID of the MidiDevice This is an internal ID and MUST be unique
	 */
	@Override
	public String getDeviceUMID() {
		return "bcd2000";
	}

	/***************************************************************************
	 * This method is where you put the unique ActionMap for your device.
	 */
	@Override
	public ActionMap getActionMap() {
		// The ActionMap is built on the first call and reused after that.
		if (actionMap == null) {
			actionMap = new ActionMap_BCD2000(receiver, 1).getActionMap();
		}
		return actionMap;
	}

	/**
	 * Closes the receiver and the MIDI output.
	 */
	@Override
	public void close() {
		logger.info("Close BCD2000 Receiver");
		if (receiver != null) {
			receiver.close();
		}
		if (midiOut != null) {
			midiOut.close();
		}
	}

	/**
	 * Get the MIDI Device name
	 */
	@Override
	public String getDeviceName() {
		return "Behringer BCD2000";
	}
}
