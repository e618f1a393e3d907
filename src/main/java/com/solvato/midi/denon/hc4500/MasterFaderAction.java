/*
 * Sets the master fader from the inverted controller value: data2 0 gives 127, 127 gives 0 and 100
 * gives 27, so the fader runs opposite to the incoming value.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class MasterFaderAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    MasterFaderAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        final int data2 = midiStroke.getData2();
        MixerContext.getInstance().getMixerPanel().getMasterFader().setValue(127 - data2);
    }
}
