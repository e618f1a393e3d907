package com.solvato.midi.denon.sc2000;

import solvato.BaseFader;

/**
 * Queued by the mid EQ action. It runs later on the Swing event thread and puts the captured fader
 * back to its default.
 */
class ActionMap_Denon_DNSC2000$28$1 implements Runnable {
   final BaseFader val$poti;
   final ActionMap_Denon_DNSC2000$28 this$1;

   ActionMap_Denon_DNSC2000$28$1(ActionMap_Denon_DNSC2000$28 action, BaseFader poti) {
      this.this$1 = action;
      this.val$poti = poti;
   }

   @Override
   public void run() {
      this.val$poti.resetToDefault();
   }
}
