/*
 * Resets one deck's high EQ to its default by queuing a runnable on the Swing event thread; player
 * 1 selects deck 1, and any other number selects deck 2.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.EqFader;
import solvato.MidiAction;

class EqHighResetAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   EqHighResetAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      EqFader fader = null;
      if(player == 1) {
         fader = MixerContext.getInstance().getMixerChannel1().getEqHigh();
      } else {
         fader = MixerContext.getInstance().getMixerChannel2().getEqHigh();
      }

      // This is queued on every event, press or release, since data2 is never read.
      SwingUtilities.invokeLater(new EqHighResetRunnable(this, fader));
   }
}
