package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

/**
 * Deferred reset of one fader, queued by the EQ reset action onto the Swing event thread.
 */
class ActionMap_Denon_DNSC2000$26$1 implements Runnable {
    final BaseFader poti;
    final ActionMap_Denon_DNSC2000$26 owner;

    ActionMap_Denon_DNSC2000$26$1(ActionMap_Denon_DNSC2000$26 owner, BaseFader poti) {
        this.owner = owner;
        this.poti = poti;
    }

    @Override
    public void run() {
        poti.resetToDefault();
    }
}
