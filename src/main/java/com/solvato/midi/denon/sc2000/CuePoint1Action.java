/*
 * Maps a deck's first cue-point button to cue slot 0: while shift is held it deletes that cue
 * point, otherwise a press loads or saves it.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint1Action extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   CuePoint1Action(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      if(this.actionMap.isShiftPressed(player)) {
         this.actionMap._deleteCuePoint(player, 0);
      } else if(stroke.getData2() >= this.actionMap.data2CenterValue) {
         this.actionMap._loadOrSaveCuePoint(player, 0);
      }

   }
}
