package com.solvato.midi.midi_learn.messages;

/**
 * A MIDI message the program sends to the controller.
 */
public class MidiMessageObject_OUT extends MidiMessageObject {

	/**
	 * This constructor is used by JAXB.
	 */
	public MidiMessageObject_OUT() {
	}
}
