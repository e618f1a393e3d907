package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.BaseFader;

class EqHighKnobStepRunnable implements Runnable {
   final MidiStroke val$stroke;
   final BaseFader val$poti;
   final EqHighKnobAction this$1;

   EqHighKnobStepRunnable(EqHighKnobAction action, MidiStroke stroke, BaseFader poti) {
      this.this$1 = action;
      this.val$stroke = stroke;
      this.val$poti = poti;
   }

   /**
    * High EQ step of 5 per message, clamped at both ends. From 3, one step down lands on 0 rather
    * than -2, and from maximum - 2 one step up lands on maximum.
    */
   @Override
   public void run() {
      // relative encoder: below 64 steps up, above 64 steps down
      int value = this.val$stroke.getData2();
      int maximum = this.val$poti.getMaximum();
      if(value < 64) {
         if(this.val$poti.getValue() >= maximum - 5) {
            value = maximum;
         } else {
            value = this.val$poti.getValue() + 5;
         }
      } else if(value > 64) {
         if(this.val$poti.getValue() <= 5) {
            value = 0;
         } else {
            value = this.val$poti.getValue() - 5;
         }
      }

      this.val$poti.setValue(value);
   }
}
