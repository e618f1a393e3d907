package com.solvato.midi.midi_learn.messages;

import javax.sound.midi.ShortMessage;

/**
 * A MIDI message the program sends to the controller.
 */
public class MidiMessageObject_OUT extends MidiMessageObject {

	/**
	 * This constructor is used by JAXB.
	 */
	public MidiMessageObject_OUT() {
	}

	public MidiMessageObject_OUT(ShortMessage shortMessage) {
		super(shortMessage);
	}
}
