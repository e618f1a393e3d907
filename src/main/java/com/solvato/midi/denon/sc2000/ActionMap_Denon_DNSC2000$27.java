package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.AppContext2;
import solvato.EqFader;
import solvato.MidiAction;

class ActionMap_Denon_DNSC2000$27 extends MidiAction {
   final ActionMap_Denon_DNSC2000 this$0;

   ActionMap_Denon_DNSC2000$27(ActionMap_Denon_DNSC2000 actionMap) {
      this.this$0 = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      EqFader fader = null;
      if(player == 1) {
         fader = AppContext2.getInstance().getPlayer1().getEqHigh();
      } else {
         fader = AppContext2.getInstance().getPlayer2().getEqHigh();
      }

      SwingUtilities.invokeLater(new ActionMap_Denon_DNSC2000$27$1(this, fader));
   }
}
