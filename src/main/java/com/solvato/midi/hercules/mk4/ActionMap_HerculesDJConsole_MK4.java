/*
 * Adapts the e2 console action map for the MK4, passing the receiver and device id straight
 * through and ignoring one player callback.
 */
package com.solvato.midi.hercules.mk4;

import com.solvato.midi.hercules.e2.ActionMap_HerculesDJConsole_MP3_e2;

import javax.sound.midi.Receiver;

import solvato.Listener;

public class ActionMap_HerculesDJConsole_MK4 extends ActionMap_HerculesDJConsole_MP3_e2 {

    public ActionMap_HerculesDJConsole_MK4(Receiver receiver, int deviceId) {
        super(receiver, deviceId);
    }

    /**
     * The empty body makes playerStateChangedNew do nothing for this device.
     */
    @Override
    public void playerStateChangedNew(Listener l) {
    }

}
