/*
 * Applies one volume step on the Swing event thread. Data2 below 64 raises the channel value by
 * 2000 and above 64 lowers it by 2000, clamped to the maximum or to 0.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.Channel;

class VolumeKnobStepRunnable implements Runnable {
   final MidiStroke stroke;
   final Channel volume;
   final VolumeKnobAction volumeKnobAction;

   VolumeKnobStepRunnable(VolumeKnobAction action, MidiStroke stroke, Channel volume) {
      this.volumeKnobAction = action;
      this.stroke = stroke;
      this.volume = volume;
   }

   @Override
   public void run() {
      // relative encoder: below 64 steps up, above 64 steps down
      int value = this.stroke.getData2();
      int maximum = this.volume.getMaximum();
      if(value < 64) {
         // With a maximum of 10000, a value of 8500 becomes 10000 and 7000 becomes 9000.
         if(this.volume.getValue() >= maximum - 2000) {
            value = maximum;
         } else {
            value = this.volume.getValue() + '\u07d0';
         }
      } else if(value > 64) {
         if(this.volume.getValue() <= 2000) {
            value = 0;
         } else {
            value = this.volume.getValue() - '\u07d0';
         }
      }

      // A data2 of exactly 64 skips both branches, so the channel is set to 64.
      this.volume.setValue(value);
   }
}
