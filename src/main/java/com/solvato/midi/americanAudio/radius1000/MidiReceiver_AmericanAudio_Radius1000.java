package com.solvato.midi.americanAudio.radius1000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * This class is the entry point for the American Audio Radius 1000 Input ActionMap/Keymap pair
 */
public class MidiReceiver_AmericanAudio_Radius1000 extends MidiInputDevice{
	
	private ActionMap_AmericanAudio_Radius1000 actionMapBuilder;
	
	public MidiReceiver_AmericanAudio_Radius1000() {
		super();

		//Create the Default InputMap for this MixMode
		midiInputMap = new MidiInputMap_AmericanAudio_Radius1000(getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID(){
		return "aa_radius1000"; 
	}
	@Override
	public String getDeviceName(){
		return "American Audio Radius 1000/2000";
	}

	@Override
	public ActionMap getActionMap() {
		// Built once, on first request, and reused afterwards. close relies on actionMapBuilder
		// staying null until this runs.
		if (actionMap == null) {
			//Generate the ActionMap
			actionMapBuilder = new ActionMap_AmericanAudio_Radius1000(receiver, 1);
			actionMap = actionMapBuilder.getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public void close() {
		logger.info("Close AmericanAudio Radius1000 Receiver");

		//Shows the goodbye display only if the action map was created
		if (actionMapBuilder != null) actionMapBuilder.showGoodbyDisplay();
		
		//Closes the Midi Receiver Port
		if ( receiver != null ){
			// Each port is checked for null, so close still works if either one was never
			// assigned.
			receiver.close();
		}
		
		//Closes the Midi Transmitter Port
		if ( midiOut != null ){
			midiOut.close();
		}
	}
}
