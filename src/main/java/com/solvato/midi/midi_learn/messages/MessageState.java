package com.solvato.midi.midi_learn.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The MIDI message a ConditionChangeOutputMessage sends while its condition is in this state.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageState {

	@XmlAttribute(name = "stateNumber", required = true)
	private int stateNumber;

	@XmlElement(name = "midimessage")
	private MidiMessageObject midiMessage;

	public int getStateNumber() {
		return stateNumber;
	}

	public MidiMessageObject getMidiMessage() {
		return midiMessage;
	}
}
