/*
 * Routes the EQ high knob of deck 1 to mixer channel 1's high band, and of any other deck to
 * channel 2, leaving the stepping to EqHighKnobStepRunnable.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.EqFader;
import solvato.MidiAction;

class EqHighKnobAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   EqHighKnobAction(ActionMap_Denon_DNSC2000 actionMap) {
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

      // Queues the step on the Swing event thread, so the fader is read and set there and not on
      // the MIDI thread.
      SwingUtilities.invokeLater(new EqHighKnobStepRunnable(this, stroke, fader));
   }
}
