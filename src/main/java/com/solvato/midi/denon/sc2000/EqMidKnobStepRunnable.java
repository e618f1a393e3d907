package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.BaseFader;

class EqMidKnobStepRunnable implements Runnable {
   final MidiStroke val$stroke;
   final BaseFader val$poti;
   final EqMidKnobAction this$1;

   EqMidKnobStepRunnable(EqMidKnobAction action, MidiStroke stroke, BaseFader poti) {
      this.this$1 = action;
      this.val$stroke = stroke;
      this.val$poti = poti;
   }

   /**
    * Mid EQ step rule: data2 below 64 adds 5 and above 64 subtracts 5. The result is never pushed
    * past maximum or below 0.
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
