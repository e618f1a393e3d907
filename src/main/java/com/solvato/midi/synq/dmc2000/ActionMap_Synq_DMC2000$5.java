package com.solvato.midi.synq.dmc2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionMap_Synq_DMC2000$5
implements ActionListener {
    final ActionMap_Synq_DMC2000 dmc;

    ActionMap_Synq_DMC2000$5(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(ActionEvent e) {
        // Refreshes loop range LED 2 on every event, whatever its source.
        dmc.refreshLoopRangeLED(2);
    }
}
