/*
 * Links the TR1 keymap to the MIDI input device, builds the action map lazily on first request,
 * and turns off the controller LEDs before the superclass closes the device.
 */
package com.solvato.midi.vestax.vci100.TR1;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Receiver for the Vestax TR1 controller.
 */
public class MidiReceiver_Vestax_TR1 extends MidiInputDevice {

	private ActionMap_Vestax_TR1 vestaxActionMap;

	public MidiReceiver_Vestax_TR1(){
		midiInputMap =  new MidiInputMap_Vestax_TR1(getDeviceUMID());
	}
	  
	@Override
	public String getDeviceUMID() {
		return "vestax_tr1";
	}

	@Override
	public ActionMap getActionMap() {
		// Built only once; until then vestaxActionMap stays null, so close skips the LED reset.
		if (actionMap == null){
			vestaxActionMap = new ActionMap_Vestax_TR1(receiver, 1);
			actionMap = vestaxActionMap.getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close(){
		logger.info("Close VestaxVCI100 Receiver");
		if(vestaxActionMap != null){
			vestaxActionMap.turnOffAllLED();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Vestax TR1";
	}
	
}
