/*
 * Routes the EQ low knob of deck 1 to mixer channel 1's low band, and of any other deck to channel
 * 2, leaving the stepping to EqLowKnobStepRunnable.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.EqFader;
import solvato.MidiAction;

class EqLowKnobAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   EqLowKnobAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      EqFader fader = null;
      if(player == 1) {
         fader = MixerContext.getInstance().getMixerChannel1().getEqLow();
      } else {
         fader = MixerContext.getInstance().getMixerChannel2().getEqLow();
      }

      // Queues the step on the Swing event thread, so the fader is read and set there and not on
      // the MIDI thread.
      SwingUtilities.invokeLater(new EqLowKnobStepRunnable(this, stroke, fader));
   }
}
