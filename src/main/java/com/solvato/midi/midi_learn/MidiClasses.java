package com.solvato.midi.midi_learn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Present in a MIDI map whose controller is driven by its own classes: the class names of its
 * MIDI receiver, its console (info) panel and its configuration dialog.
 */
@XmlRootElement(name = "midiclasses")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiClasses {

	@XmlAttribute(name = "receiver")
	private String receiver;

	@XmlAttribute(name = "info")
	private String info;

	@XmlAttribute(name = "config")
	private String config;

	public String getReceiver() {
		return receiver;
	}

	public String getInfo() {
		return info;
	}

	public String getConfig() {
		return config;
	}
}
