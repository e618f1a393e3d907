package com.solvato.midi;

import java.awt.event.ActionEvent;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

import solvato.Listener;

/**
 * One MIDI short message as the program maps and sends it: channel, command (status without the
 * channel), data1 and data2, plus the player (deck) a mapping belongs to and the action bound to
 * it. A value of -1 means "not set"; a stroke with unset values matches any incoming message with
 * the same set values, since the input maps look up with and without data2.
 * The stroke is itself the event handed to the bound actions, and its source is the stroke.
 */
public class MidiStroke extends ActionEvent {

	private static final Object NO_SOURCE = new Object();

	private int playerID = -1;
	private int channel = -1;
	private int command = -1;
	private int data1 = -1;
	private int data2 = -1;
	private long time;
	private Listener action;

	public MidiStroke() {
		super(NO_SOURCE, ACTION_PERFORMED, null);
		this.source = this;
	}

	public MidiStroke(ShortMessage sm) {
		this();
		setMidiValues(sm.getChannel(), sm.getCommand(), sm.getData1(), sm.getData2());
	}

	public MidiStroke(int channel, int command) {
		this();
		this.channel = channel;
		this.command = command;
	}

	public MidiStroke(int channel, int command, int data1) {
		this(channel, command);
		this.data1 = data1;
	}

	public MidiStroke(int playerID, int channel, int command, int data1) {
		this(channel, command, data1);
		this.playerID = playerID;
	}

	public MidiStroke(int playerID, int channel, int command, int data1, int data2) {
		this(playerID, channel, command, data1);
		this.data2 = data2;
	}

	public void setMidiValues(int channel, int command, int data1, int data2) {
		this.channel = channel;
		this.command = command;
		this.data1 = data1;
		this.data2 = data2;
	}

	/**
	 * Sets the values from a status byte (command and channel) and the two data bytes.
	 */
	public void setShortMessage(int status, int data1, int data2) throws InvalidMidiDataException {
		setMidiValues(status & 0x0F, status & 0xF0, data1, data2);
	}

	/**
	 * Builds the message from the current values; unset values are sent as 0.
	 */
	public ShortMessage getShortMessage() {
		try {
			return new ShortMessage(Math.max(command, 0), Math.max(channel, 0), Math.max(data1, 0),
					Math.max(data2, 0));
		} catch (InvalidMidiDataException e) {
			throw new IllegalStateException(toString(), e);
		}
	}

	public int getChannel() {
		return channel;
	}

	public int getComand() {
		return command;
	}

	public int getData1() {
		return data1;
	}

	public void setData1(int data1) {
		this.data1 = data1;
	}

	public int getData2() {
		return data2;
	}

	public void setData2(int data2) {
		this.data2 = data2;
	}

	public int getPlayerID() {
		return playerID;
	}

	public void setPlayerID(int playerID) {
		this.playerID = playerID;
	}

	/** The player (deck) number of the mapping. */
	public int getPlayerNo() {
		return playerID;
	}

	/** The player (deck) side of the mapping. */
	public int getPort() {
		return playerID;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Listener getAction() {
		return action;
	}

	public void setAction(Listener action) {
		this.action = action;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MidiStroke)) {
			return false;
		}
		MidiStroke s = (MidiStroke) o;
		return channel == s.channel && command == s.command && data1 == s.data1 && data2 == s.data2;
	}

	@Override
	public int hashCode() {
		return ((channel * 31 + command) * 31 + data1) * 31 + data2;
	}

	@Override
	public String toString() {
		return "MidiStroke[player=" + playerID + ", channel=" + channel + ", command=" + command
				+ ", data1=" + data1 + ", data2=" + data2 + ", action=" + action + "]";
	}
}
