package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

/**
 * Queued by the mid EQ action. It runs later on the Swing event thread and puts the captured fader
 * back to its default.
 */
class EqMidResetRunnable implements Runnable {
   final BaseFader val$poti;
   final EqMidResetAction this$1;

   EqMidResetRunnable(EqMidResetAction action, BaseFader poti) {
      this.this$1 = action;
      this.val$poti = poti;
   }

   @Override
   public void run() {
      this.val$poti.resetToDefault();
   }
}
