package com.solvato.midi.totalcontrol;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_TotalControl extends MidiInputDevice {
	
	private ActionMap_TotalControl totalControlActionMap;
	
	
	/** Builds a universal MIDI identity request.
	 * @see javax.sound.midi.SysexMessage
	 * @throws InvalidMidiDataException **/
	public static SysexMessage getSysExForVendorID() throws InvalidMidiDataException {
		byte[] data = new byte[] {
				(byte) 0xF0, // Exclusive Status
				0x7E, // Universal Non-Real Time 
				0x7F, // Device ID 
				0x06, // Sub-Id#1 ( General Information ) 
				0x01, // Sub-Id#2 ( Identity Request ) 
				(byte) 0xF7 // End of Sysex 
		};
		// The array includes the F0 status byte, as setMessage(byte[], int) expects, and a length
		// of 6 covers the whole message through F7.
		SysexMessage sm = new SysexMessage();
		sm.setMessage(data, data.length);
	    
		return sm;
	}
	
	public MidiReceiver_TotalControl() {
		super();
		midiInputMap = new MidiInputMap_TotalControl(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "numark_total_control"; //$NON-NLS-1$
	}

	@Override
	public String getDeviceName() {
		return "Numark Total Control"; //$NON-NLS-1$
	}

	@Override
	public ActionMap getActionMap() {
		if (actionMap == null) {
			// Built once, on first request. The same receiver is handed to the action map, and
			// close cleans up LEDs only if this map exists.
			totalControlActionMap = new ActionMap_TotalControl(receiver, 1);
			actionMap = totalControlActionMap.getActionMap();		
		}
		return actionMap;
	}

	public Receiver getReceiver() {
		return receiver;
	}

	@Override
	public void close() {
		logger.info("Close TotalControl Receiver"); //$NON-NLS-1$
		// The LED clean-up runs while the receiver given to the action map is still open, before
		// the ports below are closed.
		if (totalControlActionMap != null) {
			totalControlActionMap.cleanUpLEDs();
		}
		// Closes the MIDI ports directly instead of calling super.close()
		if (receiver != null) {
			receiver.close();
		}
		if (midiOut != null) {
			midiOut.close();
		}
	}

}
