package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.BaseFader;

class EqLowKnobStepRunnable implements Runnable {
   final MidiStroke val$stroke;
   final BaseFader val$poti;
   final EqLowKnobAction this$1;

   EqLowKnobStepRunnable(EqLowKnobAction action, MidiStroke stroke, BaseFader poti) {
      this.this$1 = action;
      this.val$stroke = stroke;
      this.val$poti = poti;
   }

   /**
    * Each detent moves the low EQ by a fixed 5 and clamps to 0..maximum. With a maximum of 100 and
    * a current value of 97, one step up gives 100, not 102.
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
