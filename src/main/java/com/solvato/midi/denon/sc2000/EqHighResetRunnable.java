/*
 * Resets the given fader to its default when run, so that a reset can be queued for the Swing
 * event thread.
 */
package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

class EqHighResetRunnable implements Runnable {
    final BaseFader poti;
    final EqHighResetAction owner;

    EqHighResetRunnable(EqHighResetAction owner, BaseFader poti) {
        this.owner = owner;
        this.poti = poti;
    }

    @Override
    public void run() {
        poti.resetToDefault();
    }
}
