package com.solvato.midi.midi_learn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The info part of a MIDI map: the controller it is for, who made the map and when, and a picture
 * of the controller (image bytes, written as base64).
 */
@XmlRootElement(name = "info")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMapInfo {

	@XmlElement(name = "manufacturer")
	private String manufacturer;

	@XmlElement(name = "productname")
	private String productName;

	@XmlElement(name = "version")
	private String version;

	@XmlElement(name = "author")
	private String author;

	@XmlElement(name = "date")
	private String date;

	@XmlElement(name = "image")
	private byte[] image;

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
}
