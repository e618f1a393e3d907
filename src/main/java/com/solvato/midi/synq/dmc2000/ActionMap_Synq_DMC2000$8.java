package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ActionMap_Synq_DMC2000$8
implements ItemListener {
    final ActionMap_Synq_DMC2000 dmc;

    ActionMap_Synq_DMC2000$8(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void itemStateChanged(ItemEvent e) {
        // Mirrors the auto DJ button's current selection to its MIDI out on every item event.
        dmc.sendMidiOut(dmc.mo_autoDJ, dmc.b_autoDJ.isSelected());
    }
}
