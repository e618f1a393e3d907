/*
 * Presents this controller as a MIDI input device: it builds its keymap from the device id and
 * supplies a Swing ActionMap created on first request from the receiver.
 */
package com.solvato.midi.reloop.jockey3_me;

import javax.swing.ActionMap;

import solvato.MidiInputDevice;

public class MidiReceiver_Reloop_Jockey3_ME extends MidiInputDevice {
    
    public MidiReceiver_Reloop_Jockey3_ME() {
        // The keymap takes its id from getDeviceUMID, so changing that string changes the id the
        // keymap is built with.
        midiInputMap = new MidiInputMap_Reloop_Jockey3_ME(getDeviceUMID());
    }
    
    @Override
    public String getDeviceUMID() {
        return "reloop3me";
    }
    
    @Override
    public ActionMap getActionMap() {
        // Built only on the first call and cached in actionMap, so later calls return the same
        // map.
        if (actionMap == null) {
            ActionMap_Reloop3_ME am = new ActionMap_Reloop3_ME(receiver, 1);
            actionMap = am.getActionMap();
        }
        return actionMap;
    }
    
    @Override
    public void close() {
        logger.info("Close Reloop-Receiver");
    }
    
    @Override
    public String getDeviceName() {
        return "Reloop 3 ME Digital Jockey ";
    }
    
}
