/*
 * Represents the grid controller as a MIDI input device. It gives the device id and name, builds
 * its input map in the constructor and creates its action map on first request. On close it clears
 * the display before closing its MIDI connections.
 */
package com.solvato.midi.novation;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_NovationLaunchpad extends MidiInputDevice {

    private ActionMap_NovationLaunchpad launchpadActionMap;

    public MidiReceiver_NovationLaunchpad () {
        super();
        midiInputMap = new MidiInputMap_NovationLaunchpad(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "novation_launchpad";
    }

    @Override
    public String getDeviceName() {
        return "Novation Launchpad";
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            // Created lazily with 1 as the pressed value, so only data2 equal to 1 triggers a
            // slot's ON action. The wrapper is kept so that close can reach it.
            launchpadActionMap = new ActionMap_NovationLaunchpad(receiver, 1);
            actionMap =  launchpadActionMap.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        // cleanupDisplay runs before receiver and midiOut are closed, and only if getActionMap has
        // been called.
        if (launchpadActionMap != null) {
            launchpadActionMap.cleanupDisplay();
        }
        if (receiver != null) {
            receiver.close();
        }
        if (midiOut != null) {
            midiOut.close();
        }
    }
}
