/*
 * MIDI input device for the DN-MC6000. It builds its input map from the device id, creates the
 * device action map lazily on first request, and turns off the controller LEDs when closed.
 */
package com.solvato.midi.denon.mc6000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Denon_DNMC6000 extends MidiInputDevice {

	private ActionMap_Denon_DNMC6000 denonActionMap;
	
	public MidiReceiver_Denon_DNMC6000() {
		super();
		midiInputMap = new MidiInputMap_Denon_DNMC6000(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "denon_mc6000";
	}

	@Override
	public ActionMap getActionMap() {
		// Built once on first request; later calls return the cached map.
		if (actionMap == null) {
			denonActionMap = new ActionMap_Denon_DNMC6000(receiver, 1);
			actionMap = denonActionMap.getActionMap();
		}

		return actionMap;
	}
	
	@Override
	public void close() {
		logger.info("Close Denon MC6000 Receiver");
		// denonActionMap is set only after getActionMap has run, so closing before that skips the
		// LED step.
		if(denonActionMap!=null){
			denonActionMap.turnOffAllLED();
		}

		// LEDs are switched off before the parent close runs.
		super.close();
	}
	
	@Override
	public String getDeviceName() {
		return "DN-MC6000";
	}

}
