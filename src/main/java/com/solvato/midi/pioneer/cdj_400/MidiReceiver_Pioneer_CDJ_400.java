/*
 * Represents the CDJ-400 as a MIDI input device. The constructor builds its input keymap from the
 * fixed device id, getActionMap creates the CDJ-400 action map for player 1 on first use and
 * caches it, and close turns the LEDs off before the base close runs.
 */
package com.solvato.midi.pioneer.cdj_400;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Pioneer_CDJ_400 extends MidiInputDevice {

    /* instance vars */
    private ActionMap_Pioneer_CDJ_400 actionMapPioneer;

    /* constructor */
    public MidiReceiver_Pioneer_CDJ_400() {
        super();
        this.midiInputMap = new MidiInputMap_Pioneer_CDJ_400(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "pioneer_cdj_400";
    }

    @Override
    public ActionMap getActionMap() {
        // Built lazily, so actionMapPioneer stays null until this first runs; that is why close
        // checks it before turning the LEDs off.
        if( actionMap == null) {
            actionMapPioneer = new ActionMap_Pioneer_CDJ_400(receiver, 1);
            actionMap = actionMapPioneer.getActionMap();
        }
        return actionMap;
    }

    /*
     * Turn off all LEDs and close the receiver
     */
    @Override
    public void close() {
        logger.info("Close Pioneer CDJ-400 Receiver");
        if( actionMapPioneer != null)
            actionMapPioneer.turnOffAllLED();
        super.close();
    }

    /**
     * Returns the device name.
     */
    @Override
    public String getDeviceName() {
        return "Pioneer CDJ-400";
    }
}
