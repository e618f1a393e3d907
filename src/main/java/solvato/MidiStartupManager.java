package solvato;

import com.solvato.midi.midi_learn.MidiDeviceManager;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.preferences.midi.MidiPreferences;

import java.net.URL;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

/**
 * We manage the creation and destruction of instances needed for handling midi devices.
 * 
 */
public class MidiStartupManager {

	/**
	 * The one and only instance of this singleton.
	 */
	private static MidiStartupManager instance;

	/**
	 * Logger used for this class.
	 */
	private static Logger logger = Logger.getLogger(MidiStartupManager.class.getName());

	/**
	 * Provides access to the singleton.
	 * 
	 * @return the singleton instance of this class.
	 */
	public static MidiStartupManager getInstance() {
		if (instance == null) {
			instance = new MidiStartupManager();
		}
		return instance;
	}

	/**
	 * Closes the receivers and transmitters of the given Midi Device.
	 * 
	 * @param m a Midi Device.
	 */
	public static synchronized void closeDevice(final MidiDevice m) {
		// A null device is accepted and ignored.
		if (m == null) {
			return;
		}

		//
		// List all Open Receivers / Transmitters and Close all ready.
		//
		final List<Receiver> r = m.getReceivers();
		if (r != null) {
			for (final Receiver rr : r) {
				rr.close();
			}

		}
		final List<Transmitter> t = m.getTransmitters();
		if (t != null) {
			// An iterator lets each transmitter be removed from the list while walking it; a
			// failing remove is logged and closing continues.
			for (final ListIterator<Transmitter> lt = t.listIterator(); lt.hasNext();) {
				final Transmitter tr = lt.next();
				final Receiver rr = tr.getReceiver();
				System.out.println("r = " + rr);
				try {
					lt.remove();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				
				// A transmitter may have no receiver attached, hence the null check.
				if (rr != null) {
					rr.close();
				}
				tr.close();

			}
		}
	}

	/**
	 * Does the initialization of all Midi devices.
	 */
	public final void initMidi() {
		//
		// Loop over the number of midi devices enabled in the configuration of the application.
		//
		logger.info("init MIDI...");
		final MidiPreferences bean = MidiPreferences.getInstance();
		int noMidiDevices = bean.getNoMidiDevices();

		//
		// Close ALL Midi devices to have a clean start.
		//
		closeAllDevices();

		// Devices are indexed from 0 to noMidiDevices-1; with zero devices everything simply stays
		// closed after closeAllDevices.
		for (int i = 0; i < noMidiDevices; i++) {

			//
			// Detect presence of class based midi mapping.
			//
			MidiMap midiMap = null;
			final URL midiMappingXML = MidiPreferences.getInstance().getMidiMappingXML(i);
			try {
				midiMap = MidiMap.load(midiMappingXML);
			} catch (MidiMapException e) {
				logger.log(Level.WARNING, String.format(
						"Couldn't load midimap - so skip it. MidiMap: %s", midiMappingXML), e);
				// A device whose map fails to load is skipped; the remaining devices are still set
				// up.
				continue;
			}

			/*
			 * Class based mapping - let the midi manager load the controller for the device.
			 */
			if ((midiMap != null) && midiMap.isClassBasedMapping()) {

				MidiManager.getInstance().loadController(i);

			}
			/*
			 * No class based mapping - fallback to older mapping system
			 */
			else {
				try {
					MidiDeviceManager.getInstance().initMidiChoice(i);
				} catch (MidiMapException e1) {
					logger.log(Level.WARNING, "", e1);
					// A failure in the older mapping system only skips this device.
					continue;
				}
			}
		}
	}

	/**
	 * Closes all Midi Devices.
	 */
	private static void closeAllDevices() {

		/**
		 * Close the new MIDI based Controller
		 */
		if (!MidiManager.isClosed()) {
			// Guarded so an already closed manager is not closed again; the older devices are
			// closed either way.
			MidiManager.getInstance().close();
		}

		/**
		 * Close the old MIDI Devices
		 */
		MidiDeviceManager.getInstance().closeAllOpenMidiDevices();

	}

	/**
	 * Generate proper shutdown of all Midi devices.
	 */
	public final void shutdown() {
		closeAllDevices();
	}
}
