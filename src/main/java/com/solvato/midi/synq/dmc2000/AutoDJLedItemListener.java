/*
 * Mirrors the auto-DJ toggle on the controller: on every item change, its current selected state
 * is sent as MIDI output.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDJLedItemListener
implements ItemListener {
    final ActionMap_Synq_DMC2000 dmc;

    AutoDJLedItemListener(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void itemStateChanged(ItemEvent e) {
        dmc.sendMidiOut(dmc.mo_autoDJ, dmc.b_autoDJ.isSelected());
    }
}
