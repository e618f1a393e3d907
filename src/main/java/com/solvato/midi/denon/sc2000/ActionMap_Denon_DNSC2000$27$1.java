package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

/**
 * Runnable that resets the captured fader to its default when executed.
 */
class ActionMap_Denon_DNSC2000$27$1 implements Runnable {
    final BaseFader poti;
    final ActionMap_Denon_DNSC2000$27 owner;

    ActionMap_Denon_DNSC2000$27$1(ActionMap_Denon_DNSC2000$27 owner, BaseFader poti) {
        this.owner = owner;
        this.poti = poti;
    }

    @Override
    public void run() {
        poti.resetToDefault();
    }
}
