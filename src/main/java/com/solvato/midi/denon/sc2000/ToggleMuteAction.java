/*
 * Flips a mute button of the master section: mute 1 for player 1, and mute 2 for any other player
 * number.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.MuteButton;

class ToggleMuteAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   ToggleMuteAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      // Data2 is never read, so every message that arrives flips the state once.
      if(player == 1) {
         MuteButton muteButton = MixerContext.getInstance().getMasterSection().getMute1();
         muteButton.setSelected(!muteButton.isSelected());
      } else {
         MuteButton muteButton = MixerContext.getInstance().getMasterSection().getMute2();
         muteButton.setSelected(!muteButton.isSelected());
      }

   }
}
