/*
 * Represents the Hercules DJ Control MP3 as a MIDI input device, installing its input map in the
 * constructor and lazily creating an mk1 console action map.
 */
package com.solvato.midi.hercules.mp3;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJControlMP3 extends MidiInputDevice {

    public MidiReceiver_HerculesDJControlMP3() {
        // Create MIDI Input Map
        midiInputMap = new MidiInputMap_HerculesDJControlMP3(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "hercules_control_dj_mp3";
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Control MP3 ";
    }

    @Override
    public ActionMap getActionMap() {
        // The action map is built only on the first call; later calls return the cached Swing
        // ActionMap without keeping the console object.
        if (actionMap == null) {
            // create listening ActionMap
            ActionMap_HerculesDJConsole am = new ActionMap_HerculesDJConsole(receiver, 1);
            actionMap = am.getActionMap();
        }
        return actionMap;
    }

    /**
     * Here close only writes a log line.
     */
    @Override
    public void close() {
        logger.info("Close HerculesDJControlMP3-Receiver");
    }
}
