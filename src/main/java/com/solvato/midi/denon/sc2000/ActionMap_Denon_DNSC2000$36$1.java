package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.Channel;

class ActionMap_Denon_DNSC2000$36$1 implements Runnable {
   final MidiStroke val$stroke;
   final Channel val$volume;
   final ActionMap_Denon_DNSC2000$36 this$1;

   ActionMap_Denon_DNSC2000$36$1(ActionMap_Denon_DNSC2000$36 action, MidiStroke stroke, Channel volume) {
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
