package com.solvato.midi.bome;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * MIDI receiver of the Bome MIDI Translator bridge: its virtual port drives the decks through the
 * Bome action map, which answers on the same port (HC4500-style display).
 */
public class MidiReceiver_BomeMidiTranslater extends MidiInputDevice {

	public MidiReceiver_BomeMidiTranslater() {
		super();
		this.midiInputMap = new MidiInputMap_BomeMidiTranslater(getDeviceUMID());
	}

	@Override
	public String getDeviceUMID() {
		return "bome_midi_translater";
	}

	@Override
	public String getDeviceName() {
		return "Bome MIDI Translator";
	}

	@Override
	public ActionMap getActionMap() {
		// Built on first request and cached; later calls return the same map.
		if (actionMap == null) {
			actionMap = new ActionMap_BomeMidiTranslater(receiver, 1).getActionMap();
		}
		return actionMap;
	}

}
