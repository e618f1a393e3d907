/*
 * Represents the EKS Otus as a MIDI input device: it creates its keymap at construction, builds
 * its action map on demand and closes its MIDI connections.
 */
package com.solvato.midi.eksotus;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Dieser Receiver bezieht sich auf den EKS Otus
 */
public class MidiReceiver_EKSOtus extends MidiInputDevice
{
	// -------------------------------------------------------- 
	// Konstruktor
	// --------------------------------------------------------
	
	public MidiReceiver_EKSOtus() {
		// getDeviceUMID runs inside the constructor, so the keymap gets "eks_otus" rather than
		// "EKS Otus".
		midiInputMap = new MidiInputMap_EKSOtus(getDeviceUMID());
	}
	
	
	// --------------------------------------------------------
	// Interface functions
	// --------------------------------------------------------
	@Override
	public String getDeviceUMID() {
		return "eks_otus";
	}

	@Override
	public ActionMap getActionMap() {
		// Built on the first call and cached in actionMap, so later calls return the same map.
		if (actionMap == null)
			actionMap = new ActionMap_EKSOtus(receiver, 1).getActionMap();
		return actionMap;
	}

	/*
	 * stop the MIDI-Receiver
	 */
	@Override
	public void close() {
		logger.info("Close EKS Otus MIDI-Receiver");
		// Each handle is checked separately, so close works when either was never opened.
		if (receiver != null)
			receiver.close();
		if (midiOut != null)
			midiOut.close();
	}

	@Override
	public String getDeviceName() {
		return "EKS Otus";
	}
	
}
