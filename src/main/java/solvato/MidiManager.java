/*
 * Owns the MIDI input and output ports of the active controller through one lazily created shared
 * instance. loadController reads a deck's device and mapping URL from MidiPreferences and loads
 * the mapping. When both exist, applyMapping creates the receiver and info-panel classes named in
 * the mapping by reflection, opens both ports, routes the input transmitter to the receiver and
 * shows the panel in the effects widget. close tears this down step by step, and the static closed
 * flag records which of the two ran last. Static helpers list devices by transmitters or receivers
 * and map device names to name patterns from a bundled properties resource.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceManager;
import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

/**
 * Manages the MIDI input and output devices of the MIDI controller.
 */
public class MidiManager implements PreferenceChangeListener {

    /**
     * Created on the first getInstance call; the constructor registers the instance as a
     * MidiPreferences change listener, but preferenceChange ignores the events.
     */
    public static MidiManager instance = null;
    /**
     * Set to true at the end of close and to false at the end of loadController, whether or not
     * the steps in between succeeded.
     */
    private static boolean closed = false;
    private static Logger logger = Logger.getLogger(MidiManager.class.getName());
    /**
     * Maps device names to name patterns; getMidiDeviceIds loads it once.
     */
    private static Properties midiDeviceIds = null;
    /**
     * Package-private so InPortCloser can close it from its own thread.
     */
    MidiDevice inputDevice;
    private MidiPreferences preferences;
    private MidiInputDevice midiReceiver;
    private MidiConsolePanel consolePanel;
    private MidiDevice outputDevice;
    private long counter = 0;

    private MidiManager() {
        logger = Logger.getLogger(this.getClass().getName());
        preferences = MidiPreferences.getInstance();
        preferences.addPreferencesChangeListener(this);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MidiManager getInstance() {
        if (instance == null) {
            instance = new MidiManager();
        }
        return instance;
    }

    /**
     * Returns the first MidiDevice with the given name that has transmitters.
     * @param deviceName
     * @param exactMatch not used, the names are always compared with String.equals(...)
     * @return the device, or null if none was found
     */
    public static MidiDevice getDeviceByName(String deviceName, boolean exactMatch) {
        logger.info("MidiDeviceName: " + deviceName);
        MidiDevice result = null;
        // Returns at the first device whose name matches and that has transmitters. A maximum of
        // -1 means unlimited in Java Sound, so only devices reporting exactly 0 are skipped; a
        // device that cannot be obtained is skipped without logging.
        MidiDevice.Info[] devices = MidiSystem.getMidiDeviceInfo();
        for (int i = 0; i < devices.length; i++) {
            logger.info("MidiDevice " + i + ": " + devices[i]);
            logger.info("MidiDevice " + i + ": " + devices[i].getName());
            if (devices[i].getName().equals(deviceName)) {
                try {
                    MidiDevice d = MidiSystem.getMidiDevice(devices[i]);
                    boolean hasTransmitters = (d.getMaxTransmitters() != 0);
                    boolean hasReceivers = (d.getMaxReceivers() != 0);
                    if (hasTransmitters) {
                        return MidiSystem.getMidiDevice(devices[i]);
                    }
                } catch (javax.sound.midi.MidiUnavailableException ex) {
                }
            }
        }
        return result;
    }

    /**
     * Return all input devices (that have Transmitters)
     * @return an ArrayList of MidiDevice objects that have Transmitters
     */
    public static ArrayList getInputDevices() {
        // Only devices reporting exactly 0 transmitters are left out, so the -1 value for
        // unlimited counts as having transmitters. The JDK's built-in real-time sequencer class is
        // also excluded. An exception for one device is logged and that device is left out.
        ArrayList results = new ArrayList();

        javax.sound.midi.MidiDevice device = null;
        javax.sound.midi.MidiDevice.Info devices[] = javax.sound.midi.MidiSystem.getMidiDeviceInfo();
        for (MidiDevice.Info info : devices) {
            device = null;
            try {
                device = javax.sound.midi.MidiSystem.getMidiDevice(info);

                String className = device.getClass().getName();

                boolean hasTransmitters = (device.getMaxTransmitters() != 0);
                if (hasTransmitters && !className.equals("com.sun.media.sound.RealTimeSequencer")) {
                    results.add(device);
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return results;
    }

    /**
     * Return all output devices (that have Receivers)
     * @return an ArrayList of MidiDevice objects that have Receivers
     */
    public static ArrayList getOutputDevices() {
        // Counts -1, meaning unlimited receivers, as having receivers; a device that throws is
        // logged and left out.
        ArrayList results = new ArrayList();

        javax.sound.midi.MidiDevice device = null;
        javax.sound.midi.MidiDevice.Info devices[] = javax.sound.midi.MidiSystem.getMidiDeviceInfo();
        for (MidiDevice.Info info : devices) {
            device = null;
            try {
                device = javax.sound.midi.MidiSystem.getMidiDevice(info);
                boolean hasReceivers = (device.getMaxReceivers() != 0);
                if (hasReceivers) {
                    results.add(device);
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return results;
    }

    /**
     * Gets the hashtable midiDeviceIds. It will be lazy initialized.
     * @return the initalized hashtable
     */
    private static synchronized Properties getMidiDeviceIds() {
        // Loads the resource only on the first call. If loading throws an IOException, the table
        // as loaded so far stays cached and is not reloaded.
        if (midiDeviceIds == null) {
            midiDeviceIds = new Properties();
            try (java.io.InputStream in = MidiManager.class.getResourceAsStream("/res/midi/midideviceids.ini")) {
                midiDeviceIds.load(in);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return midiDeviceIds;

    }

    /**
     * Increments before returning, so the first call returns 1 and the second returns 2.
     */
    public final long nextCounter() {
        counter++;
        return counter;
    }

    /**
     * Called whenever the preferences change.
     * @param evt : the preference change event
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
    // do nothing.
    }

    /**
     * Close MidiManager.
     * Closes the Midi receiver, the Midi-In port and the Midi-Out port.
     */
    public final void close() {
        // Teardown order: the controllers of the mapping first (their listeners removed), then the
        // receiver, then the transmitters, then the input device itself, then the output device.
        AbstractConsoleController.closeAll();
        // Each step catches and logs its own failure, so one failing device does not stop the rest
        // of the teardown.
        if (midiReceiver != null) {
            logger.info("Close Midi Receiver...");
            try {
                midiReceiver.close();
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }

        if ((inputDevice != null) && inputDevice.isOpen()) {
            try {
                for (Transmitter transmitter : inputDevice.getTransmitters()) {
                    logger.info("Close MIDI Transmitter...");
                    transmitter.close();
                }

            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }

            // One-element array shared with the InPortCloser thread, which sets it to true once
            // the input device's close returns.
            final boolean[] b = {
                false
            };

            try {
                logger.info("Close IN Port...");
                Thread t = new InPortCloser(this, b);
                t.start();
                // Waits at most 3000 ms, so a device close that hangs cannot block close for
                // longer. If the time runs out, the log shows false and the teardown goes on while
                // the thread is still running.
                t.join(3000);
                logger.info("MIDI inPort closed = " + b[0]);

            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        if (outputDevice != null) {
            try {
                logger.info("Close OUT Port...");
                outputDevice.close();
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        MidiManager.closed = true;
    }

    /**
     * Loads the selected MIDI controller into memory if it exists
     * and sets it opened.
     */
    public final void loadController(int deck) {
        // Both the device and the mapping URL come from the per-deck preferences. A
        // MidiMapException is logged and treated as no mapping, and the mapping is applied only
        // when the device exists and the MidiMap loaded.
        MidiDevice inDevice = preferences.getMidiInputDevice(deck);
        URL xmlURL = MidiPreferences.getInstance().getMidiMappingXML(deck);
        MidiMapManager midiMapManager = MidiMapManager.getInstance();
        MappingFile mappingFile = midiMapManager.findMidiMap(xmlURL);
        MidiDeviceManager midiDevManager = MidiDeviceManager.getInstance();
        MidiDeviceObject mido = midiDevManager.createMidiDeviceObject(inDevice, mappingFile);
        MidiMap mappedFile = null;
        try {
            mappedFile = MidiMap.load(xmlURL);
        } catch (MidiMapException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        if ((inDevice != null) && (mappedFile != null)) {
            applyMapping(mido, mappedFile);
        }
        MidiManager.closed = false;
    }

    /**
     * Closes the previous input device through MidiStartupManager when it is open, then adopts
     * inPort and opens it if needed. Returns true also for a null inPort or one that is already
     * open, and false only when an exception occurs; in that case inputDevice may already point to
     * the new device.
     */
    private boolean openInput(MidiDevice inPort) {
        boolean success;
        try {
            if ((this.inputDevice != null) && this.inputDevice.isOpen()) {
                logger.info("Closing MidiDevice " + this.inputDevice);
                MidiStartupManager.closeDevice(this.inputDevice);
            }

            this.inputDevice = inPort;

            if ((this.inputDevice != null) && !this.inputDevice.isOpen()) {
                this.inputDevice.open();
                logger.info("Midi-Inport (" + this.inputDevice.getDeviceInfo().getName() + " opened");
                success = true;
            } else {
                success = true;
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            success = false;
        }
        return success;
    }

    /**
     * Returns the consolePanel
     */
    public final MidiConsolePanel getConsolePanel() {
        return consolePanel;
    }

    /**
     * Returns the midiReceiver
     */
    public final MidiInputDevice getMidiReceiver() {
        return midiReceiver;
    }

    /**
     * Opens a MIDI output port
     * @param outPort
     * @return true if the port was opened
     */
    private boolean openOutput(MidiDevice outPort) {
        // Closes the previous output device and logs any failure, then adopts and opens outPort
        // and asks it for a receiver. Any exception, including the one a null outPort causes,
        // yields false with outputDevice already replaced.
        boolean success;
        try {
            if (this.outputDevice != null) {
                try {
                    this.outputDevice.close();

                } catch (Exception e) {
                    logger.log(Level.WARNING, "", e);
                }
                logger.info("Midi-Outport (" + this.outputDevice.getDeviceInfo().getName() + " closed");
            }
            this.outputDevice = outPort;
            this.outputDevice.open();

            Receiver receiver = this.outputDevice.getReceiver();
            logger.info("Midi-Output (" + this.outputDevice.getDeviceInfo().getName() + " opened");
            success = true;
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            success = false;
        }

        return success;
    }

    /**
     * Looks up the device id pattern for the given device name.
     * @param deviceName
     * @return the id pattern, or "no_device" if there is none
     */
    public static String lookupDeviceId(String deviceName) {
        // A null name and a name absent from the table both give the marker no_device.
        if (deviceName == null) {
            return "no_device";
        }
        String cueerDevice = getMidiDeviceIds().getProperty(deviceName);
        if (cueerDevice != null) {
            return cueerDevice;
        }
        return "no_device";
    }

    /**
     * Finds the first output device whose lower-cased name matches the id pattern
     * looked up for the given device name.
     * @param deviceRegEx
     * @return the device, or null if none was found
     */
    public final MidiDevice findDeviceByPattern(String deviceRegEx) {
        // The looked-up value is used as a regular expression that must match the whole trimmed,
        // lower-cased device name. For example, an unknown name gives the pattern no_device, which
        // matches only a device whose entire name reads no_device. A matching device is fetched
        // again from MidiSystem and returned only if it accepts receivers.
        String actualPattern = lookupDeviceId(deviceRegEx);
        ArrayList<MidiDevice> outputs = getOutputDevices();
        for (MidiDevice deviceInfo : outputs) {
            String deviceName = deviceInfo == null ? null : deviceInfo.getDeviceInfo().getName().toLowerCase().trim();
            if (Pattern.matches(actualPattern, deviceName)) {
                try {
                    MidiDevice device = MidiSystem.getMidiDevice(deviceInfo.getDeviceInfo());
                    if (device != null) {
                        if (device.getMaxReceivers() != 0) {

                            return device;
                        }
                    }
                } catch (MidiUnavailableException ex) {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }

        return null;
    }

    /**
     * Starts the MIDI controller:
     * - The MIDI abstract input class
     * - The info panel associated with the MIDI controller.
     * @param mido
     */
    private void applyMapping(MidiDeviceObject mido, MidiMap xml) {

        // Each mapped class is loaded by name and built with its no-argument constructor. A
        // missing class or a failed construction is logged and leaves that object null, and the
        // rest of the setup still runs.
        MidiInputDevice receiver = null;

        try {
            Class instance = Class.forName(xml.getMidiClasses().getReceiver());
            receiver = (MidiInputDevice) instance.newInstance();
        } catch (ClassNotFoundException ex) {
            logger.log(Level.WARNING, "", ex);
        } catch (InstantiationException ex) {
            logger.log(Level.WARNING, "", ex);
        } catch (IllegalAccessException ex) {
            logger.log(Level.WARNING, "", ex);
        }

        MidiConsolePanel tmpConsolePanel = null;
        try {
            Class instance = Class.forName(xml.getMidiClasses().getInfo());
            tmpConsolePanel = (MidiConsolePanel) instance.newInstance();
        } catch (ClassNotFoundException ex) {
            logger.log(Level.WARNING, "", ex);
        } catch (InstantiationException ex) {
            logger.log(Level.WARNING, "", ex);
        } catch (IllegalAccessException ex) {
            logger.log(Level.WARNING, "", ex);
        }

        // Opens the mapped input and output ports, replacing any ports opened before.
        MidiDevice inDevice = mido.getMidiInputDevice().getDevice();
        openInput(inDevice);

        MidiDevice outDevice = mido.getMidiOutputDevice().getDevice();
        openOutput(outDevice);

        this.midiReceiver = receiver;

        if (inputDevice != null) {
            try {

                // Takes a transmitter from the input device, closes any receiver already attached
                // to it and routes it to the new receiver, which is null if its class could not be
                // created.
                Transmitter transmitter = this.inputDevice.getTransmitter();
                if (transmitter != null) {
                    Receiver tranReceiver = transmitter.getReceiver();
                    if (tranReceiver != null) {
                        tranReceiver.close();
                    }
                    transmitter.setReceiver(receiver);
                } else {
                    logger.warning("No Transmitter available (NULL)");
                }

            } catch (MidiUnavailableException e) {
                logger.log(Level.WARNING, "", e);
            }

        } else {
            logger.info("Midi-InPort is null!");
        }

        // initMidi runs only after the receiver has been connected to the transmitter.
        if (midiReceiver != null) {
            midiReceiver.initMidi();
        }

        // The panel replaces the previous one and is shown in the effects widget only when the
        // main frame exists; a missing panel restores the widget's default content.
        this.consolePanel = tmpConsolePanel;

        if (consolePanel != null) {
            if (MainFrame.instance != null) {
                WidgetRegistry.getInstance().effectsWidget.setContent(consolePanel);
            }
        } else {
            WidgetRegistry.getInstance().effectsWidget.setDefaultContent();

        }

    }

    public static boolean isClosed() {
        return MidiManager.closed;
    }
}
