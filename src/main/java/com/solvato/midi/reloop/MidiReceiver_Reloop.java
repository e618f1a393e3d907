/*
 * Input device for the Reloop controller that reports the id "reloop" and builds its
 * MidiInputMap_Reloop from that id. It creates its ActionMap_Reloop on first request and caches
 * it.
 */
package com.solvato.midi.reloop;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Reloop extends MidiInputDevice {
	
	public MidiReceiver_Reloop() {
		super();
		this.midiInputMap = new MidiInputMap_Reloop( getDeviceUMID() );
	}
	
	@Override
	public String getDeviceUMID() {
		return "reloop";
	}
	
	@Override
	public String getDeviceName() {
		return "Reloop Digital Jockey"; 
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap==null) {
			ActionMap_Reloop am = new ActionMap_Reloop( receiver, 1 );
			actionMap = am.getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close() {
		// Closing only logs.
		logger.info( "Close Reloop-Receiver" );
	}

}
