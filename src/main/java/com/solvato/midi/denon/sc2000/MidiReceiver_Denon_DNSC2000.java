/*
 * Connects the controller as a MidiInputDevice: the constructor installs the key table built for
 * the fixed id, getActionMap builds the actions on first use, and close calls turnOffAllLED before
 * the superclass closes.
 */
package com.solvato.midi.denon.sc2000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Denon_DNSC2000 extends MidiInputDevice {
	
    private ActionMap_Denon_DNSC2000 denonActionMap;

	public MidiReceiver_Denon_DNSC2000() {
		super();
        midiInputMap = new MidiInputMap_Denon_DNSC2000(getDeviceUMID());
	}

    @Override
    public String getDeviceUMID() {
        return "denon_sc2000";
    }
	
	@Override
	public ActionMap getActionMap() {
		
		// Built once: later calls return the cached map, and denonActionMap stays set so close can
		// reach it.
		if (actionMap==null){
			denonActionMap = new ActionMap_Denon_DNSC2000(receiver, 1);		
			actionMap=denonActionMap.getActionMap();
		}
		
		return actionMap;
	}

    @Override
    public void close() {
        logger.info("Close Denon SC2000 Receiver");

        if (denonActionMap != null) {
            // turn off all LEDs while Closing App
            denonActionMap.turnOffAllLED();
        }

        super.close();
    }

    @Override
    public String getDeviceName() {
        return "DN-SC2000";
    }
}
