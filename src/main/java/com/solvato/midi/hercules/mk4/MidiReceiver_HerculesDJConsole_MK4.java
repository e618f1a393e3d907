/*
 * Represents the MK4 controller as a MIDI input device. The constructor installs its input map
 * keyed by the device UMID, getActionMap lazily builds and caches the action map, and close turns
 * the LEDs off before the parent close.
 */
package com.solvato.midi.hercules.mk4;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_HerculesDJConsole_MK4 extends MidiInputDevice {

    /**
     * Stays null until getActionMap first runs; close uses it to reach the LEDs.
     */
    private ActionMap_HerculesDJConsole_MK4 am;

    public MidiReceiver_HerculesDJConsole_MK4() {
        // Create MIDI Input Map
        midiInputMap = new MidiInputMap_HerculesDJConsole_MK4(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "hercules_control_dj_mk4";
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Control MK4";
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            // create listening ActionMap
            am = new ActionMap_HerculesDJConsole_MK4(receiver, 1);
            actionMap = am.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        // If getActionMap was never called there is no action map, so LED shutdown is skipped.
        if (am != null) {
            am.turnOffAllLED();
        }
        super.close();
    }
}
