/*
 * Flips the third toggle of mixer channel 1 for player 1, or of channel 2 for any other player
 * number.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class ThirdToggleAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   ThirdToggleAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      // Data2 is never read, so every message that arrives flips the state once.
      if(player == 1) {
         PlayerComponent toggle = MixerContext.getInstance().getMixerChannel1().getThirdToggle();
         toggle.setSelected(!toggle.isSelected());
      } else {
         PlayerComponent toggle = MixerContext.getInstance().getMixerChannel2().getThirdToggle();
         toggle.setSelected(!toggle.isSelected());
      }

   }
}
