package com.solvato.midi.eksxp10;

import solvato.MidiInputDevice;
import solvato.AbstractMidiKeymap;

/**
 * enthält device-spezifische funktionen
 * für einen "empfang" von midi-nachrichten und verarbeiten dieser.
 */
public class MidiReceiver_EKSXP10 extends MidiInputDevice {
		
	public MidiReceiver_EKSXP10() {
		// The keymap gets the same ID that getDeviceUMID returns; changing that string changes the
		// keymap's ID too.
		midiInputMap = new  MidiInputMap_EKSXP10(getDeviceUMID());
	}
	
	public String getDeviceUMID() {
		return "eks_xp10";
	}

	/** erstellt beim ersten aufruf die action-map für player 1
	 * und liefert sie zurück
	 */
	public javax.swing.ActionMap getActionMap() {
	
		
		// Eigentlich ist hier immer Player 1 der Grundplayer nach unserer Definition
		int player = 1;
		// Built on the first call and cached; later calls return the same map, and it is always
		// built for player 1.
		if (actionMap==null){
			actionMap = ((new ActionMap_EKSXP10(receiver,player)).getActionMap());
		}
		return actionMap;
	}
	
	/* schliesst den midi-empfänger */
	public void close() {
		logger.info("Close EKS XP-10 MIDI-Receiver");
		// Each of receiver and midiOut is closed only if set, so close also works when one of them
		// was never opened.
		if (receiver != null)
			receiver.close();
		if (midiOut != null)
			midiOut.close();
	}
	
	public String getDeviceName() {
		return "EKS XP-10";
	};
	
	public  AbstractMidiKeymap getKeyMap() {
		return midiInputMap;
	}
	
}
