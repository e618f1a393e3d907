/*
 * Presents the Vestax VCI-100 as a MIDI input device. The constructor installs its input map, and
 * getActionMap builds and caches the action map from the inherited receiver. close turns all LEDs
 * off before closing the base device.
 */
package com.solvato.midi.vestax.vci100;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_VestaxVCI_100  extends MidiInputDevice {
	
	private ActionMap_VestaxVCI_100 actionMapBuilder;
	
	
	
	@Override
	public String getDeviceName() {
		return "Vestax VCI-100";
	}
	
	

	@Override
	public String getDeviceUMID() {
		return "vestax_vci_100";
	}

	
	public  MidiReceiver_VestaxVCI_100(){
		midiInputMap = new MidiInputMap_VestaxVCI_100(getDeviceUMID());
	}
	

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null){
			actionMapBuilder = new ActionMap_VestaxVCI_100(receiver, 1);
			actionMap = actionMapBuilder.getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close(){
		logger.info("Close VesxtaxVCI100ControlleReceiver");
		// The builder is null until getActionMap first runs, and in that case no LEDs are turned
		// off.
		if (actionMapBuilder != null){
			actionMapBuilder.turnOffAllLED();
		}
		super.close();

	}

}
