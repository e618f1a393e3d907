/*
 * Attaches the VMS4 input map to a MIDI input device identified as "vms4", passing getDeviceUMID()
 * so both share that id. The action map is built on first request and reused afterwards.
 */
package com.solvato.midi.americanAudio.vms4;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_VMS4 extends MidiInputDevice
{
	public MidiReceiver_VMS4()
	{
		super();
		midiInputMap = new MidiInputMap_VMS4( getDeviceUMID() );
	}

	@Override
	public String getDeviceUMID()
	{
		return "vms4";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ActionMap getActionMap()
	{
		if ( actionMap == null )
		{
			actionMap = new ActionMap_VMS4( receiver, 1 ).getActionMap();
		}
		return actionMap;
	}
	
	@Override
	public String getDeviceName()
	{
		return "American Audio VMS4";
	}
}
