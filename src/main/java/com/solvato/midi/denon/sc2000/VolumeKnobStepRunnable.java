package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.Channel;

class VolumeKnobStepRunnable implements Runnable {
   final MidiStroke val$stroke;
   final Channel val$volume;
   final VolumeKnobAction this$1;

   VolumeKnobStepRunnable(VolumeKnobAction action, MidiStroke stroke, Channel volume) {
      this.this$1 = action;
      this.val$stroke = stroke;
      this.val$volume = volume;
   }

   @Override
   public void run() {
      // relative encoder: below 64 steps up, above 64 steps down
      int value = this.val$stroke.getData2();
      int maximum = this.val$volume.getMaximum();
      if(value < 64) {
         if(this.val$volume.getValue() >= maximum - 2000) {
            value = maximum;
         } else {
            value = this.val$volume.getValue() + '\u07d0';
         }
      } else if(value > 64) {
         if(this.val$volume.getValue() <= 2000) {
            value = 0;
         } else {
            value = this.val$volume.getValue() - '\u07d0';
         }
      }

      this.val$volume.setValue(value);
   }
}
