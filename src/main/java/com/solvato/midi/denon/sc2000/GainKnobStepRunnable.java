/*
 * Applies one relative-encoder stroke to a fader when run on the Swing event thread. It moves the
 * fader by 5 and clamps it at the maximum or at 0.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.BaseFader;

class GainKnobStepRunnable implements Runnable {
   final MidiStroke stroke;
   final BaseFader poti;
   final GainKnobAction gainKnobAction;

   GainKnobStepRunnable(GainKnobAction action, MidiStroke stroke, BaseFader poti) {
      this.gainKnobAction = action;
      this.stroke = stroke;
      this.poti = poti;
   }

   @Override
   public void run() {
      // relative encoder: below 64 steps up, above 64 steps down
      int value = this.stroke.getData2();
      int maximum = this.poti.getMaximum();
      if(value < 64) {
         // Within 5 of the maximum it snaps to the maximum: with maximum 100, a value of 96 gives
         // 100 and a value of 50 gives 55.
         if(this.poti.getValue() >= maximum - 5) {
            value = maximum;
         } else {
            value = this.poti.getValue() + 5;
         }
      } else if(value > 64) {
         // At 5 or below it drops to 0: a value of 3 gives 0 and a value of 20 gives 15.
         if(this.poti.getValue() <= 5) {
            value = 0;
         } else {
            value = this.poti.getValue() - 5;
         }
      }

      this.poti.setValue(value);
   }
}
