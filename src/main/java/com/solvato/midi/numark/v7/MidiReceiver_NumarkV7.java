/*
 * Connects the Numark V7 as a MIDI input: the constructor builds its input map, and the first
 * getActionMap call creates one ActionMap_NumarkV7, passing 1 as its decoder number, and caches
 * its action map.
 */
package com.solvato.midi.numark.v7;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_NumarkV7 extends MidiInputDevice {
	private ActionMap_NumarkV7 am1;
	

	public MidiReceiver_NumarkV7() {
		midiInputMap = new MidiInputMap_NumarkV7(getDeviceUMID());
	}

	public String getDeviceName() {
		return "Numark V7";
	}
	
	public String getDeviceUMID() {
		return "numark_v7";
	}
	
	public ActionMap getActionMap(){
		
		if( actionMap == null ){
			
			am1 = new ActionMap_NumarkV7( receiver, 1 );
			
			actionMap = am1.getActionMap();
			
		}
		
		
		return actionMap;
	}
	
	
	@Override
	public void close() {

		logger.info( String.format( "Close %s Receiver", getDeviceName() ) );

		// am1 exists only after getActionMap has run, so LEDs are turned off only then.
		if( am1 != null){
			am1.turnOffAllLED();
		}

		
		super.close();

	}
	
	

}
