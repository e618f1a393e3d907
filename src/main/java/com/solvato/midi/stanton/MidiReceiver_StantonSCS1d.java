/*
 * Names the Stanton SCS.1d input device, gives it its input map and builds its action map on first
 * request.
 */
package com.solvato.midi.stanton;

import java.util.logging.Logger;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;
import solvato.MidiManager;

public class MidiReceiver_StantonSCS1d extends MidiInputDevice {

	/**
	 * Identifiers for the incoming and outgoing device ports.
	 */
	public static String DEVICE_IDENTIFIER = "from scs.1 darouter";
	
	public static String DEVICE_IDENTIFIER_OUT = "to scs.1 darouter";
	
	
	private MidiManager controller;
	
	private boolean lockMidi = false;
	
	private Logger logger = Logger.getLogger(MidiReceiver_StantonSCS1d.class.getName());
	

    /* ----------------------------------------------------------------------- */
    /* initialization                                                          */
    /* ----------------------------------------------------------------------- */
	public MidiReceiver_StantonSCS1d() {
		midiInputMap = new MidiInputMap_StantonSCS1d(
				getDeviceName());
	}
	

	public String getDeviceName() {
		return "Stanton SCS.1d";
	}

	
	public ActionMap getActionMap() {
		// Built once, on the first call, by a controller for player 1 that takes the receiver held
		// at that moment; later calls return the cached map even if the receiver has changed.
		if (actionMap == null) {
			actionMap = new ActionMap_StantonSCS1d(receiver, 1).getActionMap();
		}
		
		return actionMap;
	}

	/**
	 * Only writes a log entry.
	 */
	public void close() {
		logger.info("Close Stanton Receiver");
	}


	public String getDeviceUMID() {
		return "stanton_scs_1d";
	}

	
}
