/*
 * Adapts a MIDI input device for the Denon DN-HC4500. The constructor installs an input map keyed
 * by the device identifier. getActionMap builds the action map over the inherited receiver once
 * and caches it. close uses that action map to stop the timer and show the goodbye display, then
 * closes the receiver and the MIDI output.
 */
package com.solvato.midi.denon.hc4500;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Implements a MIDI interface for Denon DN-HC4500 MIDI Controller.
 */
public class MidiReceiver_DenonHC4500 extends MidiInputDevice {

    @Override
    public String getDeviceName() {
        return "Denon DN-HC4500";
    }

    @Override
    public String getDeviceUMID() {
        return "denon_hc4500";
    }

    /** The Denon action map */
    private ActionMap_DenonHC4500 denonActionMap;

    /** Constructor. Creates a new Denon Midi Receiver and initialize the Midi Input Map. */
    public MidiReceiver_DenonHC4500() {
        super();
        midiInputMap = new MidiInputMap_DenonHC4500(getDeviceUMID());
    }

    private static final int DEVICE_MAX = 1;

    @Override
    public ActionMap getActionMap() {
        // Built only on the first call, so close skips the display steps if this never ran.
        if (this.actionMap == null) {
            this.denonActionMap = new ActionMap_DenonHC4500(super.receiver, DEVICE_MAX);
            this.actionMap = this.denonActionMap.getActionMap();
        }
        return this.actionMap;
    }

    @Override
    public void close() {
        logger.info("Close Denon DN-HC4500 Receiver");

        if (this.denonActionMap != null) {
            this.denonActionMap.stopTimeTimer(true, true);
            this.denonActionMap.showGoodbyDisplay();
        }
        if (this.receiver != null) {
            super.receiver.close();
        }
        if (this.midiOut != null) {
            super.midiOut.close();
        }
    }

}
