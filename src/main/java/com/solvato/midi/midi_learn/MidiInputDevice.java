/*
 * Wraps a MIDI input device as a Receiver. It resolves the device from its Info when first needed,
 * opens it, connects a transmitter to itself, and then handles each incoming message.
 * ShortMessages go to the dispatcher when it is enabled, and system exclusive, real-time and
 * end-of-exclusive statuses are dropped. Any other message is shown in the learn dialog when
 * automatic detection is on and matched against the midi map; each match is queued with
 * MessageHistoryManager, and a script action is first given the map script and the owning
 * MidiDeviceObject. close disconnects only the transmitters that feed this receiver before closing
 * the device.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.midi_learn.actions.ScriptAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.gui.MidiLearnOptionsDL;
import com.solvato.midi.midi_learn.messages.MessageHistoryManager;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.preferences.midi.MidiPreferences;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

import solvato.MainFrame;
import solvato.MidiMessageDispatcher;

//Recibe mensajes midi
public class MidiInputDevice implements Receiver {

	/**
	 * Set by both constructors; device stays null until getDevice resolves it from this Info.
	 */
	MidiDevice.Info info;
	MidiDevice device;
	private MidiDeviceObject midiDeviceObject;
	private MidiMap midiMap;
	private MidiMessageDispatcher midiLogger = MidiMessageDispatcher.getInstance();

	Logger logger = Logger.getLogger(this.getClass().getName());

	public MidiInputDevice(MidiDevice.Info info) {
		this.info = info;
		device = null;
	}

	public MidiInputDevice(MidiDevice device) {
		this.device = device;
		info = device.getDeviceInfo();
	}

	public MidiMessageDispatcher getMidiLogger() {
		return midiLogger;
	}

	public MidiDevice getDevice() {
		// A resolved device is cached. A failed lookup prints the error and returns null, and the
		// next call tries again.
		if (device != null) {
			return device;
		}

		try {
			device = MidiSystem.getMidiDevice(info);
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
			return null;
		}
		return device;
	}

	public String getName() {
		return info.getName() + " " + info.getVendor();
	}

	@Override
	public String toString() {
		return this.getName();
	}

	MidiDevice.Info getInfo() {
		return info;
	}

	public boolean useOutputDevice() {

		// A one-element array lets the anonymous thread store a result that is read after join.
		final boolean[] succ = new boolean[1];

		Thread t = new Thread() {
			@Override
			public void run() {

				// Assigns the device field as a side effect; the result is read through the field.
				getDevice();
				if (device == null) {
					succ[0] = false;
					return;
				}

				try {
					// Open the device
					if (!device.isOpen()) {
						device.open();
					} else {
						// An open transmitter may already feed this receiver
						for (Transmitter existing : device.getTransmitters()) {
							// If the device is already open and a transmitter already feeds this
							// receiver, no second one is attached, which would deliver each
							// message twice.
							if (existing.getReceiver() == MidiInputDevice.this) {
								succ[0] = true;
								return;
							}
						}
					}

					// Receive messages from the device
					Transmitter tran = device.getTransmitter();

					// A null transmitter still counts as success.
					if (tran != null) {
						tran.setReceiver(MidiInputDevice.this);
					}
				} catch (MidiUnavailableException ex) {
					logger.log(Level.WARNING, "", ex);
					succ[0] = false;
					return;
				}
				succ[0] = true;
			}
		};
		t.start();

		//join thread. Don't hang more than 5 secons
		try {
			// After 5000 ms the current value of succ[0] is returned even if the thread is still
			// working, which at that point is false.
			t.join(5000);
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "", ex);
			return false;
		}
		return succ[0];
	}

	public boolean isDeviceOpen() {
		getDevice();
		if (device != null && device.isOpen()) {
			return true;
		}

		return false;
	}

	/**
	 * This event is called when a MidiMessage arrives from the device. The
	 * matching messages of the midi map are passed to the MessageHistoryManager.
	 */
	@Override
	public void send(MidiMessage message, long timeStamp) {

		// The dispatcher sees every ShortMessage before any status filtering.
		if (message instanceof ShortMessage && midiLogger.isEnabled()) {
			midiLogger.dispatch((ShortMessage) message);
		}

		// System exclusive messages are dropped here.
		if (message instanceof SysexMessage || message.getStatus() == -9) {

			if (message.getStatus() == 240) {
				return;
			} else {
				return;
			}
		}

		//System Real-Time Messages are ignored:
		if (message.getStatus() >= 248) {
			return;
		}

		//End of System Exclusive
		if (message.getStatus() == 247) {
			return;
		}

		try {
			//Transform the MidiMessage into a MidiMessageObject
			MidiMessageObject_IN messageObject_IN = MidiMessageObject_IN.createMidiMessageObject_IN(message);

			//updates shorMessage from Midi Map Options Dialog
			if (MidiPreferences.getInstance().midi_learn_isAutomaticControlDetectionEnabled()) {
				// The dialog text is updated only when its options object exists.
				if (MidiLearnOptionsDL.getInstance(MainFrame.getInstance()).getMidiLearnOptions() != null) {
					MidiLearnOptionsDL.getInstance(MainFrame.getInstance()).getMidiLearnOptions().updateShortmessageTextarea(messageObject_IN);
				}
			}

			if (midiMap != null) {

				// One incoming message can match several map entries, and each match is queued
				// separately.
				ArrayList<MidiMessageObject_IN> messageObjectList = midiMap.getMidiMessageObjectFromInputList(messageObject_IN);

				for (MidiMessageObject_IN midiIN : messageObjectList) {
					MidiMessageObject_IN x = midiIN;

					SimpleAction action = x.getAction();

					// The script and owner are set at dispatch time, so the action uses the map's
					// current script.
					if (action != null && action instanceof ScriptAction) {
						((ScriptAction) action).setScript(midiMap.getScript());
						((ScriptAction) action).setMidiDeviceObject(this.getMidiDeviceObject());
					}

					MessageHistoryManager.getInstance().addMessage(x);
				}
			} else {
				logger.warning("No midi map loaded");
			}
		} catch (Exception ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}

	@Override
	public void close() {
		// The device is closed only if it was resolved and is open.
		if ((device != null) && device.isOpen()) {

			// getTransmitter() would open a new, unconnected one: close the ones feeding this receiver
			for (Transmitter trans : device.getTransmitters()) {
				if (trans.getReceiver() == this) {
					trans.close();
				}
			}

			try {
				// The device's receiver is closed too, and a MidiUnavailableException is ignored
				// so the device itself still closes.
				Receiver recv = device.getReceiver();
				if (recv != null) {
					recv.close();
				}
			} catch (MidiUnavailableException ex) {
			}

			device.close();
		}
	}

	/**
	 * @return the midiMap
	 */
	public MidiMap getMidiMap() {
		return midiMap;
	}

	/**
	 * @param midiMap the midiMap to set
	 */
	public void setMidiMap(MidiMap midiMap) {
		// Set by MidiDeviceObject.setMidiMap; a null map makes send log "No midi map loaded".
		this.midiMap = midiMap;
	}

	/**
	 * @return the midiDeviceObject
	 */
	public MidiDeviceObject getMidiDeviceObject() {
		return midiDeviceObject;
	}

	/**
	 * @param midiDeviceObject the midiDeviceObject to set
	 */
	public void setMidiDeviceObject(MidiDeviceObject midiDeviceObject) {
		this.midiDeviceObject = midiDeviceObject;
	}
}
