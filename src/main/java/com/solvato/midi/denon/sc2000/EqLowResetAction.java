/*
 * Resets a deck's EQ low fader to its default whenever a stroke arrives, whatever its data2 value.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MixerContext;
import solvato.EqFader;
import solvato.MidiAction;

class EqLowResetAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    EqLowResetAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        // Deck 1 uses mixer channel 1, and any other deck number uses channel 2.
        EqFader poti = currentDeckNo == 1 ? MixerContext.getInstance().getMixerChannel1().getEqLow() : MixerContext.getInstance().getMixerChannel2().getEqLow();

        // The reset is queued on the Swing event thread.
        SwingUtilities.invokeLater(new EqLowResetRunnable(this, poti));
    }
}
