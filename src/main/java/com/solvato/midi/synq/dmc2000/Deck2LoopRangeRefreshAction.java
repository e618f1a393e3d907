/*
 * Redraws deck 2's loop-range LED on every action event it receives, whatever the event's source
 * or command.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck2LoopRangeRefreshAction
implements ActionListener {
    final ActionMap_Synq_DMC2000 dmc;

    Deck2LoopRangeRefreshAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(ActionEvent e) {
        dmc.refreshLoopRangeLED(2);
    }
}
