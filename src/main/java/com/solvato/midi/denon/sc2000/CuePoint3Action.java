package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint3Action extends MidiAction {
   final ActionMap_Denon_DNSC2000 this$0;

   CuePoint3Action(ActionMap_Denon_DNSC2000 actionMap) {
      this.this$0 = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      // Shift deletes cue point 2 regardless of data2. Otherwise cue 2 is loaded or saved only
      // when data2 reaches the centre value, and lower data2 does nothing.
      if(this.this$0.isShiftPressed(player)) {
         this.this$0._deleteCuePoint(player, 2);
      } else if(stroke.getData2() >= this.this$0.data2CenterValue) {
         this.this$0._loadOrSaveCuePoint(player, 2);
      }

   }
}
