/*
 * Picks the volume channel of mixer channel 1 for player 1, or of channel 2 for any other player,
 * and queues a VolumeKnobStepRunnable holding the stroke and that channel.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.Channel;
import solvato.MidiAction;

class VolumeKnobAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   VolumeKnobAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      Channel volume = null;
      if(player == 1) {
         volume = MixerContext.getInstance().getMixerChannel1().getChannel();
      } else {
         volume = MixerContext.getInstance().getMixerChannel2().getChannel();
      }

      // invokeLater returns at once, so the step runs later on the Swing event dispatch thread,
      // after this method has finished.
      SwingUtilities.invokeLater(new VolumeKnobStepRunnable(this, stroke, volume));
   }
}
