/*
 * Input device for the Numark DJ2GO: it reports a fixed id and name, builds its key map in the
 * constructor and its action map lazily on first request, and switches off the LEDs before closing
 * the base device.
 */
package com.solvato.midi.numark.dj2go;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Numark_DJ2GO extends MidiInputDevice {
	
	private ActionMap_Numark_DJ2GO actionMapBuilder;
	
	public MidiReceiver_Numark_DJ2GO(){
		super();
		// getDeviceUMID() is called from the constructor, so the key map is tied to
		// "numark_dj2go".
		midiInputMap = new MidiInputMap_Numark_DJ2GO(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "numark_dj2go";
	}

	@Override
	public ActionMap getActionMap() {
		if(actionMap == null){
			// The builder is kept so close() can reach it; if getActionMap was never called it
			// stays null and close() skips the LED step.
			actionMapBuilder = new ActionMap_Numark_DJ2GO(receiver, 1);
			actionMap = actionMapBuilder.getActionMap();
		}
		return actionMap;
	}
	
	/**
	 * Closes the connection to the DJ2GO receiver
	 * and turns off all LEDs
	 */
	@Override
	public void close() {
		logger.info("Close Numark DJ2GO");
		if(actionMapBuilder != null){
			actionMapBuilder.turnOffAllLED();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Numark DJ2GO";
	}
	
	

}
