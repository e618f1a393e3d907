package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.BaseFader;

class GainKnobStepRunnable implements Runnable {
   final MidiStroke val$stroke;
   final BaseFader val$poti;
   final GainKnobAction this$1;

   GainKnobStepRunnable(GainKnobAction action, MidiStroke stroke, BaseFader poti) {
      this.this$1 = action;
      this.val$stroke = stroke;
      this.val$poti = poti;
   }

   /**
    * Same relative step of 5 as the EQ knobs, applied to the pot. The value goes to maximum when
    * within 5 of it and to 0 when at or below 5.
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
