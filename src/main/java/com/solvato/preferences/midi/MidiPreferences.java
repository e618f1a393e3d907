/*
 * Stores MIDI controller and deck-control settings in the inherited userPrefs node and keeps some
 * transient per-deck jog wheel and pitch-bend flags in memory. Most per-deck keys append a dot and
 * the deck number to a base key, while jog mode appends the number directly to a key that already
 * ends with a dot. A shared instance comes from a synchronized lazy getInstance, though the public
 * constructor still allows separate instances. The in-memory maps are keyed by deck number, are
 * lost on exit, and read as false for any deck never set.
 */
package com.solvato.preferences.midi;

import com.solvato.preferences.SolvaToPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.MidiDevice;

import solvato.AppInfo;
import solvato.MidiManager;

public class MidiPreferences
        extends SolvaToPreferences {

    /**
     * Base key for the per-deck input device name; deck 1, for example, is read and written under
     * midi.input_device.1.
     */
    public static final String KEY_MIDI_INPUTDEVICE = "midi.input_device";
    public static final String KEY_MIDI_MAPPING_CLASS = "midi.controller";
    public static final String KEY_MIDI_MIDIMAPPING = "midi.midimapping";
    public static final String KEY_MIDI_MIDIMAPPING_XML_URL = "midi.midimapping_url";
    public static final String KEY_MIDI_MIDIDEVICE = "midi.mididevice";
    public static final String KEY_MIDI_MIDIDEVICE_NAME = "midi.mididevice.name";
    public static final String KEY_MIDI_USER_DEFINED_MIDIMAP_NAME = "midi.manual.usermidimap.name";
    /**
     * Keeps its trailing dot and is written as is, with no deck number appended.
     */
    public static final String KEY_MIDI_USE_USER_DEFINED_MIDIMAP = "midi.manual.usermidimap.";
    public static final String KEY_MIDI_LEARN_ENABLE = "midi.manual.midilearn.enable";
    public static final String KEY_MIDI_LEARN_AUTOMATIC_CONTROL_DETECTION_ENABLE = "midi.manual.midilearn.automatic_control_detection.enable";
    public static final String SOUNDPLAYER = "soundplayer";
    /**
     * Concatenation gives soundplayerscratch_vinylposition. with no separator after soundplayer;
     * JOGWHEEL_PRESSED is built the same way.
     */
    public static final String SP_SCRATCH_VINYLPOSITION = SOUNDPLAYER + "scratch_vinylposition.";
    public static final String JOGWHEEL_PRESSED = SOUNDPLAYER + "jogwheel_pressed.";
    public static final String SCRATCH_SENSIVITIY_VALUE = "scratch_sensivity_value";
    public static final String JOG_MODE = "jogmode.";
    /**
     * Values stored per deck under JOG_MODE; scratch is the default when a deck has none stored.
     */
    public static final int JOG_MODE_PITCH = 0;
    public static final int JOG_MODE_SEARCH = 1;
    public static final int JOG_MODE_SCRATCH = 2;
    public static final String CHANGE_MIDI_MODE = "change_midi_mode";
    public static final String CHANGE_EQ_FX_MODE = "change_eq_fx_mode";
    public static final String JOGWHEEL_PITCHOFFSET = "jw.pitchoffset";
    public static final String DISABLE_CROSSFADER = "disable_crossfader";
    public static final String KEY_MIDI_NO_MIDI_DEVICES = "midi.no_midi_devices";

    private static MidiPreferences instance;
    /**
     * Raw maps from autoboxed Integer deck numbers to Boolean flags; none of them is written to
     * the preferences node.
     */
    private HashMap pitchBendLockingTimerMap = new HashMap();
    private HashMap replacePitchBendingByScratchingMap = new HashMap();
    private HashMap jogwheelDetectionTimerMap = new HashMap();
    private HashMap jogwheelDirectionForwardMap= new HashMap();
    private HashMap jogwheelTouched = new HashMap();
    /**
     * Runtime flags, not stored: a controller's knob click first selects the first or the eighth
     * (last) playlist.
     */
    public boolean eject_to_selected_playlist1;
    public boolean eject_to_selected_playlist8;


    public MidiPreferences() {
        super(AppInfo.getInstance());
    }

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public static synchronized MidiPreferences getInstance() {
        if (instance == null) {
            instance = new MidiPreferences();
        }
        return instance;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
    }

    @Override
    protected void createDefaultPreferences() {
        // Defaults cover deck 0 only: the mapping class is cleared to an empty name, and the input
        // device is rewritten from what its stored name now resolves to, a missing or empty name
        // becoming an empty string.
        setMidiMappingClass(0, null);
        setMidiInputDevice(0, getMidiInputDevice(0));
    }

    public MidiDevice getMidiInputDevice(int deckno) {
        String midiInputDeviceName = userPrefs.get(KEY_MIDI_INPUTDEVICE + '.' + Integer.toString(deckno), null);
        // An absent or empty name means no device is configured, so the lookup is skipped and null
        // returned.
        if (midiInputDeviceName == null || midiInputDeviceName.length() <= 0) {
            return null;
        }
        return MidiManager.getDeviceByName(midiInputDeviceName, false);
    }

    public void setMidiInputDevice(int deckno, MidiDevice midiDevice) {
        userPrefs.get(KEY_MIDI_INPUTDEVICE + '.' + Integer.toString(deckno), null);
        // The device is stored by its info name, so a null device writes an empty string, which
        // getMidiInputDevice turns back into null.
        String midiInputDeviceName = midiDevice == null ? "" : midiDevice.getDeviceInfo().getName();
        userPrefs.put(KEY_MIDI_INPUTDEVICE + '.' + Integer.toString(deckno), midiInputDeviceName);
    }

    public int getConsoleMidiMode() {
        return userPrefs.getInt(CHANGE_MIDI_MODE, 0);
    }

    public void setConsoleMidiMode(int midiMode) {
        userPrefs.putInt(CHANGE_MIDI_MODE, midiMode);
    }

    public int getJogMode(int deckNo) {
        // With nothing stored a deck starts in scratch mode (2); deck 0, for example, reads the
        // key jogmode.0.
        return userPrefs.getInt(JOG_MODE + deckNo, JOG_MODE_SCRATCH);
    }

    public double getJogwheelPitchOffset() {
        return userPrefs.getDouble(JOGWHEEL_PITCHOFFSET, 2.0);
    }

    @Override
    protected int getKeyCount() {
        return 2;
    }

    public String getMidiMappingClass(int deckNo) {
        // Returns the stored class name, or an empty string when none is stored or it was cleared
        // with null.
        return userPrefs.get(KEY_MIDI_MAPPING_CLASS + "." + String.valueOf(deckNo), "");
    }

    public void setMidiMappingClass(int deckNo, Class c) {
        userPrefs.get(KEY_MIDI_MAPPING_CLASS + "." + String.valueOf(deckNo), null);
        // Class.getName gives the binary name, so a nested class is stored in the form
        // Outer$Inner.
        String className = c == null ? "" : c.getName();
        userPrefs.put(KEY_MIDI_MAPPING_CLASS + "." + String.valueOf(deckNo), className);
    }

    public double getScratchSensitivityValue() {
        return userPrefs.getDouble(SCRATCH_SENSIVITIY_VALUE, 1.);
    }

    public void setScratchSensitivityValue(double value) {
        userPrefs.putDouble(SCRATCH_SENSIVITIY_VALUE, value);
    }

    public boolean isEqMode() {
        return userPrefs.getBoolean(CHANGE_EQ_FX_MODE, true);
    }

    public void setEqMode(boolean eqMode) {
        userPrefs.putBoolean(CHANGE_EQ_FX_MODE, eqMode);
    }

    public int getMidiMappingIndex(int deckNo) {
        // The index defaults to 0 for each deck; setMidiMappingIndex writes the same key.
        return userPrefs.getInt(KEY_MIDI_MIDIMAPPING + "." + String.valueOf(deckNo), 0);
    }

    public String midi_getUserDefindedMidiMapName() {
        return userPrefs.get(KEY_MIDI_USER_DEFINED_MIDIMAP_NAME, "");
    }

    public boolean midi_isUseUserDefinedMidiMap() {
        return false;
    }

    public int getMidiDeviceIndex(int deckNo) {
        // Same scheme as the mapping index: base key, a dot, then the deck number, defaulting to
        // 0.
        return userPrefs.getInt(KEY_MIDI_MIDIDEVICE + "." + String.valueOf(deckNo), 0);
    }

    public String midi_getMidiDeviceName() {
        return userPrefs.get(KEY_MIDI_MIDIDEVICE_NAME, "");
    }

    public void setMidiMappingIndex(int deckNo, int c) {
        userPrefs.putInt(KEY_MIDI_MIDIMAPPING + "." + String.valueOf(deckNo), c);
    }

    public void midi_learn_enableMidiLearn(boolean enable) {
        userPrefs.putBoolean(KEY_MIDI_LEARN_ENABLE, enable);
    }

    public boolean midi_learn_isMidiLearnEnabled() {
        return userPrefs.getBoolean(KEY_MIDI_LEARN_ENABLE, false);
    }

    public void midi_learn_enableAutomaticControlDetection(boolean enable) {
        userPrefs.putBoolean(KEY_MIDI_LEARN_AUTOMATIC_CONTROL_DETECTION_ENABLE, enable);
    }

    public boolean midi_learn_isAutomaticControlDetectionEnabled() {
        return userPrefs.getBoolean(KEY_MIDI_LEARN_AUTOMATIC_CONTROL_DETECTION_ENABLE, false);
    }

    public void midi_setUserDefindedMidiMapName(String name) {
        userPrefs.put(KEY_MIDI_USER_DEFINED_MIDIMAP_NAME, name);
    }

    public void midi_setUseUserDefinedMidiMap(boolean use) {
        userPrefs.putBoolean(KEY_MIDI_USE_USER_DEFINED_MIDIMAP, use);
    }

    public void setMidiDeviceIndex(int deckNo, int c) {
        userPrefs.putInt(KEY_MIDI_MIDIDEVICE + "." + String.valueOf(deckNo), c);
    }

    public void midi_setMidiDeviceName(String name) {
        userPrefs.put(KEY_MIDI_MIDIDEVICE_NAME, name);
    }

    public void setJogMode(int deckNo, int mode) {
        userPrefs.putInt(JOG_MODE + deckNo, mode);
    }

    public void setJoghweelPitchOffset(double offset) {
        userPrefs.putDouble(JOGWHEEL_PITCHOFFSET, offset);
    }

    public boolean isDisableCrossfader() {
        boolean disableCrossfader = userPrefs.getBoolean(DISABLE_CROSSFADER, false);
        return disableCrossfader;
    }

    public void setDisableCrossfader(boolean disableCrossfader) {
        userPrefs.putBoolean(DISABLE_CROSSFADER, disableCrossfader);
    }

    public URL getMidiMappingXML(int deckNo) {
        String midiMappingXMLUrl = userPrefs.get(KEY_MIDI_MIDIMAPPING_XML_URL + "." + String.valueOf(deckNo), null);
        // Blank or whitespace-only text is treated the same as a missing value; the trim only
        // serves this check, and the untrimmed text is passed to the URL constructor.
        if (midiMappingXMLUrl != null && !midiMappingXMLUrl.trim().isEmpty()) {
            try {
                return new URL(midiMappingXMLUrl);
            } catch (MalformedURLException e) {
                logger.log(Level.WARNING, "", e);
                return null;
            }
        } else {
            return null;
        }
    }

    public void setMidiMappingXML(int deckNo, URL url) {
        String midiMappingXMLUrl = "";
        // Null is stored as an empty string, which getMidiMappingXML reads back as null.
        if (url != null) {
            midiMappingXMLUrl = url.toString();
        }
        userPrefs.put(KEY_MIDI_MIDIMAPPING_XML_URL + "." + String.valueOf(deckNo), midiMappingXMLUrl);
    }

    public int getNoMidiDevices() {
        // Defaults to one device when nothing is stored.
        return userPrefs.getInt(KEY_MIDI_NO_MIDI_DEVICES, 1);
    }

    public void setNoMidiDevices(int no) {
        userPrefs.putInt(KEY_MIDI_NO_MIDI_DEVICES, no);
    }

    public String getMidiMappingClass() {
        // Shorthand for the deck 0 mapping class.
        return getMidiMappingClass(0);
    }

    public synchronized void setReplacePitchBendingByScratching(int deckNo, boolean replacePitchBendingByScratching) {
        // Both the instance lock taken by synchronized and the map's own lock are held, so readers
        // and writers of this map are serialized by either one.
        synchronized (replacePitchBendingByScratchingMap) {

            replacePitchBendingByScratchingMap.put(deckNo, replacePitchBendingByScratching);
        }
    }

    public synchronized boolean isReplacePitchBendingByScratching(int deckNo) {
        synchronized (replacePitchBendingByScratchingMap) {
            Boolean value = (Boolean) replacePitchBendingByScratchingMap.get(deckNo);
            // A deck that was never set reads as false, which also avoids unboxing a null.
            if (value == null) {
                return false;
            }
            return value;
        }
    }

    public synchronized void setUsePitchBendLockingTimer(int deckNo, boolean usePitchBendLockingTimer) {
        synchronized (pitchBendLockingTimerMap) {
            pitchBendLockingTimerMap.put(deckNo, usePitchBendLockingTimer);
        }
    }

    public synchronized boolean isUsePitchBendLockingTimer(int deckNo) {
        synchronized (pitchBendLockingTimerMap) {
            Boolean value = (Boolean) pitchBendLockingTimerMap.get(deckNo);
            // Same false default for decks without an entry as the other runtime flags.
            if (value == null) {
                return false;
            }
            return value;
        }
    }

    public synchronized void setUseJogwheelDetectionTimer(int deckNo, boolean use) {
        synchronized (jogwheelDetectionTimerMap) {
            jogwheelDetectionTimerMap.put(deckNo, use);
        }
    }

    public synchronized boolean isUseJogwheelDetectionTimer(int deckNo) {
        synchronized (jogwheelDetectionTimerMap) {
            Boolean value = (Boolean) jogwheelDetectionTimerMap.get(deckNo);
            if (value == null) {
                return false;
            }
            return value;
        }
    }

    /**
     * Records the direction as a Boolean, with true meaning forward; a deck without an entry reads
     * as not forward.
     */
    public synchronized void setJogwheelDirection(int deckNo, boolean forward) {
        synchronized (jogwheelDirectionForwardMap) {
            jogwheelDirectionForwardMap.put(deckNo, forward);
        }
    }

    public synchronized boolean isJogwheelDirectionForward(int deckNo) {
        synchronized (jogwheelDirectionForwardMap) {
            Boolean value = (Boolean) jogwheelDirectionForwardMap.get(deckNo);
            if (value == null) {
                return false;
            }
            return value;
        }
    }

    /**
     * Unlike the other runtime maps, these two accessors take no lock.
     */
    public void setJogwheelTouched(int deckNo, boolean jogwheelTouched) {
        this.jogwheelTouched.put(deckNo, jogwheelTouched);
    }

    public boolean isJogwheelTouched(int deckNo) {
        Boolean value = (Boolean) jogwheelTouched.get(deckNo);
        // An untouched deck, or one never set, reads as false.
        if (value == null) {
            return false;
        }
        return value;
    }
}
