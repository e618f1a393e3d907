/*
 * Resets the given fader to its default when run, so that a reset can be queued for the Swing
 * event thread.
 */
package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

class EqMidResetRunnable implements Runnable {
   final BaseFader poti;
   final EqMidResetAction eqMidResetAction;

   EqMidResetRunnable(EqMidResetAction action, BaseFader poti) {
      this.eqMidResetAction = action;
      this.poti = poti;
   }

   @Override
   public void run() {
      this.poti.resetToDefault();
   }
}
