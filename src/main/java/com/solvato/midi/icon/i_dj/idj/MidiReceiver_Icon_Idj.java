/*
 * Links the iDJ to the MIDI input layer by pairing its input map with an action map built on
 * demand, and reports the device's identifier and display name.
 */
package com.solvato.midi.icon.i_dj.idj;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

/**
 * Object representing the MidiReceiver, contains both the inputMap and the
 * actionMap for the iCON iDJ
 *
 */
public class MidiReceiver_Icon_Idj extends MidiInputDevice {

    private ActionMap_Icon_Idj idjActionMap;

    public MidiReceiver_Icon_Idj() {
        midiInputMap = new MidiInputMap_Icon_Idj(getDeviceUMID());
    }

    @Override
    public String getDeviceUMID() {
        return "icon_idj";
    }

    @Override
    public ActionMap getActionMap() {
        // Built on the first call with channel 1; idjActionMap is kept so that close can reach the
        // controller.
        if (actionMap == null) {
            idjActionMap = new ActionMap_Icon_Idj(receiver, 1);
            actionMap = idjActionMap.getActionMap();
        }

        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close iCONiDjController Receiver");

        // LEDs are switched off only if getActionMap has already run; the superclass close runs
        // afterwards.
        if (idjActionMap != null) {
            idjActionMap.turnOffAllLED();
        }

        super.close();
    }

    @Override
    public String getDeviceName() {
        return "iCON Global iDJ";
    }
}
