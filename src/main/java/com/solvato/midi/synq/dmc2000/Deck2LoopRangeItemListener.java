/*
 * Redraws deck 2's loop-range LED when an item becomes selected. Deselection events, state change
 * 2, are skipped.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Deck2LoopRangeItemListener
implements ItemListener {
    final ActionMap_Synq_DMC2000 dmc;

    Deck2LoopRangeItemListener(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == 1) {
            dmc.refreshLoopRangeLED(2);
        }
    }
}
