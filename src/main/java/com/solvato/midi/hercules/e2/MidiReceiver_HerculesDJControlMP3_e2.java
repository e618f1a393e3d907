/*
 * Connects the controller to the program. It sets up the stroke map under the device id, builds
 * the action map on first request, and on close turns off the LEDs before closing the receiver and
 * the MIDI output.
 */
package com.solvato.midi.hercules.e2;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJControlMP3_e2 extends MidiInputDevice
{
	private ActionMap_HerculesDJConsole_MP3_e2 am;

	/**
	 * Constructor
	 */
	
	public MidiReceiver_HerculesDJControlMP3_e2() 
	{
		super();
		midiInputMap = new MidiInputMap_HerculesDJControlMP3_e2(getDeviceUMID());
	}
	
	@Override
	public String getDeviceUMID() 
	{
		return "hercules_control_dj_mp3_e2";
	}

	@Override
	public String getDeviceName()
	{
	  return "Hercules DJ Control MP3 e2";
	}
	
	@Override
	public ActionMap getActionMap() 
	{
		// The action map is built once and cached, and am is kept so that close can reach
		// turnOffAllLED.
		if (actionMap == null)
		{
			am = new ActionMap_HerculesDJConsole_MP3_e2(receiver, 1);
			actionMap = am.getActionMap();
		}
		
		return actionMap; 
	}

	@Override
	public void close() 
	{
		logger.info("Close " +  getDeviceName() + "receiver");
		
		if (am != null)
			am.turnOffAllLED();
		if (receiver != null)
			receiver.close();
		if (midiOut != null)
			midiOut.close();
	}
}
