/*
 * Presents a MIDI input device named Universal with identifier um_universal. The constructor sets
 * a logger and installs a UniversalMidiInputMap, and getActionMap builds its actions from the
 * Hercules DJ Console action map builder on the first call and caches them.
 */
package com.solvato.midi.universalcontroller;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.midi.hercules.mk1.MidiInputMap_HerculesDJConsole;

import java.util.logging.Logger;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_UniversalAC  extends MidiInputDevice {
	
	
	private MidiInputMap_HerculesDJConsole inputMapHerculesDJConsole;



	@Override
	public String getDeviceName() {
		return "Universal";
	}
	
	

	@Override
	public String getDeviceUMID() {
		return "um_universal";
	}

	@Override
	public void close() {
		super.close();
	}

	private UniversalMidiInputMap inputMap;
	
	public MidiReceiver_UniversalAC() {
		logger = Logger.getLogger("um");
		inputMap = new UniversalMidiInputMap("universal");
		// The same instance backs the inherited field and getKeyMap.
		midiInputMap = inputMap;
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null){
			actionMap = new ActionMap_HerculesDJConsole(null,1).getActionMap();
		}
		return actionMap;
	}
	
	
	
	public UniversalMidiInputMap getKeyMap() {
		return inputMap;
	}

}
