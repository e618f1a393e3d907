package com.solvato.midi.behringer.bcd3000;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Input device entry for the BCD3000. Its UMID names the input map.
 */
public class MidiReceiver_BCD3000 extends MidiInputDevice {

    @Override
    public String getDeviceName() {
        return "Behringer BCD3000";
    }

    @Override
    public String getDeviceUMID() {
        return "bcd3000";
    }

    public MidiReceiver_BCD3000 () {
        midiInputMap = new MidiInputMap_BCD3000(getDeviceUMID());
    }

    @Override
    public ActionMap getActionMap() {
        // Hier wird die Variable actionMap in der Oberklasse verwendet,
        // so dass nur beim ersten Zugriff ein neues ActionMap angelegt wird
        if (actionMap == null) {
            // Built lazily and cached, so every later call returns the same map on channel 1.
            actionMap = new ActionMap_BCD3000(receiver, 1).getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close BCD3000 Receiver");
        // Either port may never have been opened, so each is closed only if present.
        if (receiver != null) receiver.close();
        if (midiOut != null) midiOut.close();
    }

}
