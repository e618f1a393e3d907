/*
 * Registers the Synq DMC-2000 as a MIDI input device: the constructor builds an input map keyed by
 * the device id, getActionMap creates the action map on first use, and close turns all its LEDs
 * off before running the inherited close.
 */
package com.solvato.midi.synq.dmc2000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Sync_DMC2000 extends MidiInputDevice {
	
	private ActionMap_Synq_DMC2000 synqActionMap;

	public MidiReceiver_Sync_DMC2000() {
		super();
		midiInputMap = new MidiInputMap_Synq_DMC2000(getDeviceUMID());
	}


	@Override
	public String getDeviceUMID() {
		return "sync_dmc2000";
	}


	@Override
	public String getDeviceName() {
		return "Synq DMC-2000";
	}


	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			synqActionMap = new ActionMap_Synq_DMC2000(receiver, 1);
			actionMap = synqActionMap.getActionMap();
		}
		return actionMap;
	}
	
	
	@Override
	public void close() {
		logger.info("Close Sync DMC2000"); //$NON-NLS-1$
		// The action map exists only once getActionMap has run, which is why close checks it for
		// null.
		if (synqActionMap != null)
			synqActionMap.turnOffAllLED();
		super.close();
		
	}


}
