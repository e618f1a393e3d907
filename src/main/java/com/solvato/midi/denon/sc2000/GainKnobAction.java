/*
 * Routes the gain knob of deck 1 to mixer channel 1's gain fader, and of any other deck to channel
 * 2, leaving the stepping to GainKnobStepRunnable.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class GainKnobAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   GainKnobAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      BaseFader fader = null;
      if(player == 1) {
         fader = MixerContext.getInstance().getMixerChannel1().getGainFader();
      } else {
         fader = MixerContext.getInstance().getMixerChannel2().getGainFader();
      }

      // Queues the step on the Swing event thread, so the fader is read and set there and not on
      // the MIDI thread.
      SwingUtilities.invokeLater(new GainKnobStepRunnable(this, stroke, fader));
   }
}
