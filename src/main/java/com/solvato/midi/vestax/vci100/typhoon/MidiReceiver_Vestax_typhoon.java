/*
 * Connects the Typhoon to the input layer. The constructor installs its input map, getActionMap
 * builds the controller action map with default player 1 on its first call and then returns the
 * cached map, and close turns the LEDs off before the base close.
 */
package com.solvato.midi.vestax.vci100.typhoon;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Vestax_typhoon extends MidiInputDevice
{
	private ActionMap_Vestax_typhoon am1;

	public MidiReceiver_Vestax_typhoon() 
	{
		super();
		midiInputMap = new MidiInputMap_Vestax_typhoon(getDeviceUMID());
	}

	public String getDeviceUMID()
	{
		return "vestax_typhoon";
	}

	public ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			am1 = new ActionMap_Vestax_typhoon(receiver, 1);
			actionMap = am1.getActionMap();
		}
		return actionMap;
	}

	public void close()
	{
		logger.info("Close Vestax Typhoon Receiver");
		if (am1 != null) am1.turnOffAllLED();
		super.close();
	}

	public String getDeviceName()
	{
		return "TYPHOON DJ-Controller";
	}
}
