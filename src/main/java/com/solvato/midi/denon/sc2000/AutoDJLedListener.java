package com.solvato.midi.denon.sc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDJLedListener implements ItemListener {
   final ActionMap_Denon_DNSC2000 this$0;

   AutoDJLedListener(ActionMap_Denon_DNSC2000 actionMap) {
      this.this$0 = actionMap;
   }

   /**
    * Both autoDJ outputs follow b_autoDJ_1 alone. Selecting and deselecting both send, so the two
    * stay lit or dark together.
    */
   @Override
   public void itemStateChanged(ItemEvent event) {
      this.this$0.sendMidiOut(this.this$0.mo_autoDJ_1, this.this$0.b_autoDJ_1.isSelected());
      this.this$0.sendMidiOut(this.this$0.mo_autoDJ_2, this.this$0.b_autoDJ_1.isSelected());
   }
}
