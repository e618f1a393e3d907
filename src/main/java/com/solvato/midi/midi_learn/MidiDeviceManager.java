/*
 * Builds and caches MidiDeviceObject pairs, each joining a MIDI input with a same-named output,
 * and records which pairs are in use. initMidiChoice reads a device and a mapping file from
 * MidiPreferences, finds the cached pair whose input name matches, loads the map into it and marks
 * it used. closeAllOpenMidiDevices closes every cached pair and empties the used list. Once built,
 * the cached list is reused for as long as the field stays non-null. When the user data directory
 * holds no midimaps folder, or only an empty one, the bundled map archive is unpacked into it.
 */
package com.solvato.midi.midi_learn;

import com.sun.media.sound.JDK13Services;
import com.sun.media.sound.MidiInDeviceProvider;
import com.sun.media.sound.MidiOutDeviceProvider;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.spi.MidiDeviceProvider;

import org.apache.commons.io.FileUtils;

import solvato.ZipUtils;
import solvato.DeviceChangeListener;
import solvato.MidiManager;
import solvato.MidiMapManager;
import solvato.MappingFile;

public class MidiDeviceManager {
	public static MidiDeviceManager instance;
	private static Logger logger;

	/**
	 * Null until the first getAllMidiDevices call; setting it back to null makes the next call
	 * rebuild the list from the current devices.
	 */
	public ArrayList midiDeviceList;
	private ArrayList midiDeviceChangeListeners = new ArrayList();
	/**
	 * Filled by useMidiDevice without a duplicate check, so the same object can appear twice;
	 * hasOpenDevices only tests whether this list is non-empty.
	 */
	private ArrayList usedMidiDeviceObjects = new ArrayList();

	private MidiDeviceManager() {
		logger = Logger.getLogger(getClass().getName());
	}

	public static synchronized MidiDeviceManager getInstance() {
		if (instance == null) {
			instance = new MidiDeviceManager();
		}
		return instance;
	}

	/**
	 * Keeps only providers whose class name equals the given name exactly. Each Info is resolved
	 * through MidiSystem, and a device that throws MidiUnavailableException is logged and skipped,
	 * so the result can be empty but is never null.
	 */
	static ArrayList getAllMidiDevicesByClass(String deviceProvider) {
		List midiDeviceProviders = JDK13Services
				.getProviders(MidiDeviceProvider.class);
		ArrayList midiDevices = new ArrayList();

		Iterator iterator = midiDeviceProviders.iterator();
		while (iterator.hasNext()) {
			MidiDeviceProvider provider = (MidiDeviceProvider) iterator.next();

			if (provider.getClass().getName().equals(deviceProvider)
					&& provider.getDeviceInfo() != null) {

				for (MidiDevice.Info info : provider.getDeviceInfo()) {

					try {
						MidiDevice device = MidiSystem.getMidiDevice(info);

						if (device != null) {
							midiDevices.add(device);
						}
					} catch (MidiUnavailableException ex) {
						logger.log(Level.WARNING, "", ex);
					}
				}
			}
		}

		return midiDevices;
	}

	/**
	 * The device is switched into use before it is recorded, so a failure inside useMidiDevice
	 * leaves it out of the used list.
	 */
	public void useMidiDevice(MidiDeviceObject midiDeviceObject) {
		if (midiDeviceObject == null) {
			return;
		}
		logger.info("Using MidiDevice "+midiDeviceObject.getMidiInputDevice());

		midiDeviceObject.useMidiDevice();

		addUsedMidiDeviceObject(midiDeviceObject);
	}

	private void addUsedMidiDeviceObject(MidiDeviceObject midiDeviceObject) {
		usedMidiDeviceObjects.add(midiDeviceObject);
	}

	private boolean removeUsedMidiDeviceObject(MidiDeviceObject midiDeviceObject) {
		return usedMidiDeviceObjects.remove(midiDeviceObject);
	}

	/**
	 * Returns the live list rather than a copy, so changes a caller makes also change what
	 * hasOpenDevices reports.
	 */
	public ArrayList getUsedMidiDeviceObjects() {
		return usedMidiDeviceObjects;
	}

	public void copyMidiMapsFromRessource() {
		File UMData = SystemPreferences.getInstance().getUMDataDirectory();
		File midi_dir = new File(UMData, "midimaps");
		// Extraction runs only when the midimaps folder is missing or empty, so maps already
		// present are never overwritten.
		if (!midi_dir.exists() || midi_dir.list().length <= 0) {
			InputStream is = MidiDeviceManager.class
					.getResourceAsStream("/res/midi/midimaps.zip");
			if (is != null) {
				// The archive is first written to midimaps.zip in the data directory and then
				// unzipped there. If the copy fails, the unzip is still attempted and its failure
				// is logged separately. The zip file is deleted only after a successful unzip.
				String location = SystemPreferences.getInstance()
						.getUMDataDirectory().toString()
						+ File.separator + "midimaps.zip";
				File outputfile = new File(location);

				try {
					FileUtils.copyInputStreamToFile(is, outputfile);
				} catch (IOException e) {
					logger.log(Level.WARNING, "Error while extracting midimaps: " + outputfile, e);
				}

				try {
					ZipUtils.unzip(outputfile, UMData);
					FileUtils.deleteQuietly(outputfile);
				} catch (Exception e) {
					logger.log(Level.WARNING, "Error while extracting midimaps: " + outputfile, e);
				}
			}

		}
	}

	/**
	 * Repeats the check, copy and unzip steps of copyMidiMapsFromRessource.
	 */
	public void copyMidiMapsFromRessource_old() {
		File UMData = SystemPreferences.getInstance().getUMDataDirectory();
		File midi_dir = new File(UMData, "midimaps");
		if (!midi_dir.exists() || midi_dir.list().length <= 0) {
			InputStream is = MidiDeviceManager.class
					.getResourceAsStream("/res/midi/midimaps.zip");
			if (is != null) {
				String location = SystemPreferences.getInstance()
						.getUMDataDirectory().toString()
						+ File.separator + "midimaps.zip";
				File outputfile = new File(location);

				try {
					FileUtils.copyInputStreamToFile(is, outputfile);
				} catch (IOException e) {
					logger.log(Level.WARNING, "Error while extracting midimaps: " + outputfile, e);
				}

				try {
					ZipUtils.unzip(outputfile, UMData);
					FileUtils.deleteQuietly(outputfile);
				} catch (Exception e) {
					logger.log(Level.WARNING, "Error while extracting midimaps: " + outputfile, e);
				}
			}

		}
	}

	/**
	 * Builds the device list if needed and returns the first pair whose input device name equals
	 * the given device's name exactly. Returns null on no match or when either side lacks a
	 * device, an info object or a name.
	 */
	public MidiDeviceObject getMidiDeviceObjectFromMidiInputDevice(
			MidiDevice midiDevice) {
		ArrayList midiDeviceObjects;
		if ((midiDeviceObjects = getAllMidiDevices()) != null) {
			for (Iterator iterator = midiDeviceObjects.iterator(); iterator.hasNext(); ) {
				MidiDeviceObject midiDeviceObject = (MidiDeviceObject) iterator.next();
				if (midiDeviceObject != null
						&& midiDeviceObject.getMidiInputDevice() != null
						&& midiDeviceObject.getMidiInputDevice().getDevice() != null
						&& midiDeviceObject.getMidiInputDevice().getDevice()
								.getDeviceInfo() != null
						&& midiDeviceObject.getMidiInputDevice().getDevice()
								.getDeviceInfo().getName() != null
						&& midiDevice != null
						&& midiDevice.getDeviceInfo() != null
						&& midiDevice.getDeviceInfo().getName() != null

						&& midiDeviceObject.getMidiInputDevice().getDevice()
								.getDeviceInfo().getName()
								.equals(midiDevice.getDeviceInfo().getName())) {
					return midiDeviceObject;
				}
			}

		}
		return null;
	}

	/**
	 * A null result can mean either that no pair matched or that loading the map threw
	 * MidiMapException. With a null mapFile, the matched pair is returned without a map being
	 * loaded.
	 */
	public MidiDeviceObject createMidiDeviceObject(MidiDevice midiDevice,
			MappingFile mapFile) {

		MidiDeviceObject midiObject = getMidiDeviceObjectFromMidiInputDevice(midiDevice);
		if (midiObject != null && mapFile != null) {
			try {
				midiObject.loadMidiMapFile(mapFile);
			} catch (MidiMapException ex) {
				logger.log(Level.WARNING, "", ex);
				return null;
			}
		}

		return midiObject;
	}

	/**
	 * Closes every cached pair, not only the ones marked used, and builds the list first if it
	 * does not exist yet.
	 */
	public void closeAllOpenMidiDevices() {
		Iterator iterator = getAllMidiDevices().iterator();
		while (iterator.hasNext()) {
			MidiDeviceObject midiDevice = (MidiDeviceObject) iterator
					.next();
			midiDevice.closeMidiDevice();
		}
		usedMidiDeviceObjects.clear();
	}

	public void autoDetectMidiController() {
	}

	/**
	 * Example: the inputs "Pad" and "Keys" with the outputs "pad" and "Synth" give one pair,
	 * Pad/pad. "Keys" has no output of the same name and is left out, and the break means only the
	 * first matching output is used.
	 */
	public ArrayList getAllMidiDevices() {

		if (this.midiDeviceList != null) {
			return midiDeviceList;
		}

		midiDeviceList = new ArrayList();
		
		ArrayList midiOutputList = MidiManager.getOutputDevices();
		ArrayList midiInputList = MidiManager.getInputDevices();
		Iterator iterator = midiInputList.iterator();
		while (iterator.hasNext()) {
			MidiDevice midiIn = (MidiDevice) iterator.next();
			if (midiIn == null) {
				continue;
			}
			// pair each input with the output device of the same name
			for (MidiDevice midiOut : (ArrayList<MidiDevice>) midiOutputList) {
				if (midiIn.getDeviceInfo().getName().toLowerCase().equals(midiOut.getDeviceInfo().getName().toLowerCase())) {
					midiDeviceList.add(new MidiDeviceObject(
							new MidiInputDevice(midiIn),
							new MidiOutputDevice(midiOut)));
					break;
				}
			}
		}

		return midiDeviceList;
	}


	/**
	 * Pairs devices by position instead: the i-th input goes with the i-th output. i still
	 * advances past a null input, so with inputs [A, null, C] the pairs are A with output 0 and C
	 * with output 2.
	 */
	public ArrayList getAllMidiDevices_old() {

		if (this.midiDeviceList != null) {
			return midiDeviceList;
		}

		midiDeviceList = new ArrayList();

		ArrayList outMidiDeviceArrayList = getAllMidiDevicesByClass(MidiOutDeviceProvider.class
				.getName());
		ArrayList inMidiDeviceArrayList = getAllMidiDevicesByClass(MidiInDeviceProvider.class
				.getName());
		int i = 0;
		Iterator iterator = inMidiDeviceArrayList.iterator();

		while (iterator.hasNext()) {
			MidiDevice midiIn = (MidiDevice) iterator.next();

			if (midiIn != null) {
				midiDeviceList.add(new MidiDeviceObject(
						new MidiInputDevice(midiIn), new MidiOutputDevice(
								(MidiDevice) outMidiDeviceArrayList.get(i))));
			}

			i++;
		}

		return midiDeviceList;
	}

	/**
	 * A null result from createMidiDeviceObject, whether from no matching pair or a failed map
	 * load, leaves the device unused.
	 */
	public void initMidiChoice(int midiID) {
		MidiDevice midiDevice = MidiPreferences.getInstance().getMidiInputDevice(midiID);
		URL map = MidiPreferences.getInstance().getMidiMappingXML(midiID);
		MappingFile MAP = MidiMapManager.getInstance().findMidiMap(map);
		MidiDeviceObject midiOBJ = getInstance().createMidiDeviceObject(midiDevice, MAP);
		if (midiOBJ != null) {
			useMidiDevice(midiOBJ);
		}

	}

	public void addMidiDeviceChangeListener(DeviceChangeListener l) {
		midiDeviceChangeListeners.add(l);
	}

	public void fireMidiDeviceChanged(MidiDeviceObject midiDeviceObject) {
		// walks the listeners without notifying them
		Iterator iterator = midiDeviceChangeListeners.iterator();
		while (iterator.hasNext()) {
			iterator.next();
		}
	}

	/**
	 * True once at least one object has passed through useMidiDevice since the last
	 * closeAllOpenMidiDevices.
	 */
	public boolean hasOpenDevices() {
		if(usedMidiDeviceObjects.size() > 0) {
			return true;
		}
		return false;
	}
}
