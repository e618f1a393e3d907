/*
 * Wraps one Java Sound MIDI device used for output, together with the MidiMap assigned to it. The
 * device may be given directly or resolved later from its Info through MidiSystem. useInputDevice
 * opens it and stores its receiver, and close shuts the receiver, the transmitter and then the
 * device.
 */
package com.solvato.midi.midi_learn;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

public class MidiOutputDevice {

	MidiDevice.Info info;
	MidiDevice device;
	Receiver receiver;
	private MidiDeviceObject midiDeviceObject;
	private MidiMap midiMap = new MidiMap();
	Logger logger = Logger.getLogger(getClass().getName());

	public MidiOutputDevice(MidiDevice.Info midiDeviceInfo) {
		this.info = midiDeviceInfo;
		device = null;
	}

	public MidiOutputDevice(MidiDevice midiDevice) {
		this.device = midiDevice;
		this.info = midiDevice.getDeviceInfo();
	}

	/**
	 * The resolved device is cached; if MidiSystem cannot supply it, null is returned and the next
	 * call tries again.
	 */
	public MidiDevice getDevice() {
		if (device != null) {
			return device;
		}
		try {
			device = MidiSystem.getMidiDevice(info);
		}
		catch (MidiUnavailableException e1) {
			e1.printStackTrace();
		}

		return device;
	}

	public String getName() {
		return info.getName() + " " + info.getVendor();
	}

	public String toString() {
		return getName();
	}

	MidiDevice.Info getInfo() {
		return info;
	}

	public Receiver getReceiver() {
		return receiver;
	}

	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	/**
	 * Does nothing if the device was never resolved or is not open; otherwise its receiver and
	 * transmitter are closed before the device itself.
	 */
	public void close() {

		if (device == null) {
			return;
		}
		if (device.isOpen()) {

			try {
				if (device.getReceiver() != null) {
					device.getReceiver().close();
				}
			}
			catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}
			List receivers = device.getReceivers();
			try {
				Transmitter transmitter = device.getTransmitter();
				if (transmitter != null) {
					transmitter.close();
				}
			}
			catch (MidiUnavailableException e) {
			}
			device.close();
		}

	}

	public boolean useInputDevice() {

		// A one-element array lets the anonymous thread report its result, since it can only
		// capture an effectively final local.
		final boolean[] success = { false };
		Thread t = new Thread() {
			public void run() {
				getDevice();
				if (device == null) {
					success[0] = false;
					return;
				}
				try {
					if (!device.isOpen()) {

						device.open();

					}
					receiver = device.getReceiver();

				}
				catch (MidiUnavailableException ex) {
					logger.log(Level.WARNING, "", ex);
					success[0] = false;
					return;
				}
				success[0] = true;
			}

		};
		t.start();
		try {
			// Waits at most five seconds for opening; if the thread has not finished by then,
			// false is returned even though it may still open the device and set the receiver
			// later.
			t.join(5000);
		}
		catch (InterruptedException e) {
			success[0] = false;
			logger.log(Level.WARNING, "", e);
		}

		return success[0];

	}

	public MidiMap getMidiMap() {
		return midiMap;
	}

	public void setMidiMap(MidiMap midiMap) {
		this.midiMap = midiMap;
	}

}
