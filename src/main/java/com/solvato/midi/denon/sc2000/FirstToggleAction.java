/*
 * Flips the first toggle of mixer channel 1 for deck 1, or of channel 2 for any other deck, on
 * every stroke it receives.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class FirstToggleAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   FirstToggleAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      if(player == 1) {
         PlayerComponent toggle = MixerContext.getInstance().getMixerChannel1().getFirstToggle();
         // The new state is the negation of the current one, so two strokes bring the toggle back
         // to where it started.
         toggle.setSelected(!toggle.isSelected());
      } else {
         PlayerComponent toggle = MixerContext.getInstance().getMixerChannel2().getFirstToggle();
         toggle.setSelected(!toggle.isSelected());
      }

   }
}
