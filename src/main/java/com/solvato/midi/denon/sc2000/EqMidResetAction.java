/*
 * Resets a deck's EQ mid fader to its default whenever a stroke arrives, whatever its data2 value.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.EqFader;
import solvato.MidiAction;

class EqMidResetAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   EqMidResetAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      EqFader fader = null;
      // Deck 1 uses mixer channel 1, and any other deck number uses channel 2.
      if(player == 1) {
         fader = MixerContext.getInstance().getMixerChannel1().getEqMid();
      } else {
         fader = MixerContext.getInstance().getMixerChannel2().getEqMid();
      }

      // The reset is queued on the Swing event thread rather than done on the calling thread.
      SwingUtilities.invokeLater(new EqMidResetRunnable(this, fader));
   }
}
