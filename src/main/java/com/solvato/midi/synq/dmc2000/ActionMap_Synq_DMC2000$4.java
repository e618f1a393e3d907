package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ActionMap_Synq_DMC2000$4
implements ItemListener {
    final ActionMap_Synq_DMC2000 dmc;

    ActionMap_Synq_DMC2000$4(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void itemStateChanged(ItemEvent e) {
        // Only selection (SELECTED is 1) refreshes loop range LED 2. Deselection is ignored.
        if (e.getStateChange() == 1) {
            dmc.refreshLoopRangeLED(2);
        }
    }
}
