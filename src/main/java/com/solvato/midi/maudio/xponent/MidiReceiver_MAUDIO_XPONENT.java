/*
 * Connects the Xponent as a MIDI input device. The constructor builds an input map keyed by the
 * device id, and the action map is created on first request and then reused. close turns the LEDs
 * off before closing the output and the receiver.
 */
package com.solvato.midi.maudio.xponent;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_MAUDIO_XPONENT extends MidiInputDevice
{
	private ActionMap_MAUDIO_XPONENT xponentActionMap;

	public MidiReceiver_MAUDIO_XPONENT()
	{
		midiInputMap = new MidiInputMap_MAUDIO_XPONENT(getDeviceUMID());
	}
	
    @Override
    public String getDeviceUMID()
    {
        return "maudio_xponent";
    }

    @Override
    public ActionMap getActionMap()
    {
        // Built once; xponentActionMap is also kept so that close can reach it for the LED
        // shutdown.
        if (actionMap == null)
        {
            xponentActionMap = new ActionMap_MAUDIO_XPONENT(receiver, 1);
            actionMap = xponentActionMap.getActionMap();
        }
        return actionMap;

    }

    @Override
    public void close()
	{
		logger.info("Close MAUDIO_XPONENT-MIDI-Receiver");
		if (midiOut != null)
		{
			// The LEDs are turned off only if an action map was ever built, and before
			// midiOut.close so their messages can still be sent.
			if (xponentActionMap != null)
			{
				xponentActionMap.turnOffAllLED();
			}
			midiOut.close();
		}
		if (receiver != null)
		{
			receiver.close();
		}
	}

    @Override
    public String getDeviceName()
    {
        return "M-Audio xponent";
    }
}
