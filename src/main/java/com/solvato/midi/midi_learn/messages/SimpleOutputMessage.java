package com.solvato.midi.midi_learn.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An entry of the output part of a MIDI map: the MIDI message sent for an LED id
 * (LEDComponentsEnum) of a player. isOn tells whether it is the message for the lit or the dark
 * state of the LED.
 */
@XmlRootElement(name = "simpleoutputmessage")
@XmlAccessorType(XmlAccessType.FIELD)
public class SimpleOutputMessage {

	@XmlAttribute(name = "id", required = true)
	private String id;

	/**
	 * The player the LED belongs to; -1 for the mixer-wide ones.
	 */
	@XmlAttribute(name = "playerID")
	private int playerID = -1;

	@XmlAttribute(name = "on")
	private boolean on = false;

	@XmlElement(name = "midimessage")
	private MidiMessageObject midiMessage;

	/**
	 * This constructor is used by JAXB.
	 */
	public SimpleOutputMessage() {
	}

	public SimpleOutputMessage(String id) {
		this.id = id;
	}

	/**
	 * True if this entry is for the given id and player.
	 */
	public boolean isMessageIDEqual(String messageid, int playerID) {
		return id != null && id.equals(messageid) && this.playerID == playerID;
	}

	public String getId() {
		return id;
	}

	public int getPlayerID() {
		return playerID;
	}

	public void setPlayerID(int playerID) {
		this.playerID = playerID;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public MidiMessageObject getMidiMessage() {
		return midiMessage;
	}

	public void setMidiMessage(MidiMessageObject midiMessage) {
		this.midiMessage = midiMessage;
	}
}
