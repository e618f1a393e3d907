package com.solvato.midi.midi_learn.messages;

import java.util.ArrayList;

import javax.sound.midi.ShortMessage;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A MIDI short message as a MIDI map writes it: command (status without channel, e.g. 144 for
 * note on, 176 for control change), channel 0 to 15 and the two data bytes. In a mapped input -1
 * stands for any value.
 */
@XmlRootElement(name = "midimessage")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMessageObject {

	@XmlAttribute(name = "command")
	private int command = -1;

	@XmlAttribute(name = "channel")
	private int channel = -1;

	@XmlAttribute(name = "data1")
	private int data1 = -1;

	@XmlAttribute(name = "data2")
	private int data2 = -1;

	/**
	 * This constructor is used by JAXB.
	 */
	public MidiMessageObject() {
	}

	public MidiMessageObject(ShortMessage shortMessage) {
		setMessageData(shortMessage.getChannel(), shortMessage.getCommand(), shortMessage.getData1(), shortMessage.getData2());
	}

	public void setMessageData(int channel, int command, int data1, int data2) {
		this.channel = channel;
		this.command = command;
		this.data1 = data1;
		this.data2 = data2;
	}

	/**
	 * The key a mapped input is found by, e.g. "176_0_7_-1".
	 */
	public String getUniqueID() {
		return uniqueID(command, channel, data1, data2);
	}

	private static String uniqueID(int command, int channel, int data1, int data2) {
		return command + "_" + channel + "_" + data1 + "_" + data2;
	}

	/**
	 * The keys of all mapped inputs that match the message: its own values, each of channel, data1
	 * and data2 also as -1 (any).
	 */
	public static ArrayList getPossibleUniqueIDs(ShortMessage shortMessage) {
		ArrayList ids = new ArrayList();
		for (int channel : new int[] { shortMessage.getChannel(), -1 }) {
			for (int data1 : new int[] { shortMessage.getData1(), -1 }) {
				for (int data2 : new int[] { shortMessage.getData2(), -1 }) {
					ids.add(uniqueID(shortMessage.getCommand(), channel, data1, data2));
				}
			}
		}
		return ids;
	}

	public int getCommand() {
		return command;
	}

	public int getChannel() {
		return channel;
	}

	public int getData1() {
		return data1;
	}

	public int getData2() {
		return data2;
	}

	public void setData2(int data2) {
		this.data2 = data2;
	}
}
