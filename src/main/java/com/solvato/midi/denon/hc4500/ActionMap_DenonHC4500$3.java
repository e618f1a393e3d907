package com.solvato.midi.denon.hc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ActionMap_DenonHC4500$3
        implements ChangeListener {
    final ActionMap_DenonHC4500 owner;

    ActionMap_DenonHC4500$3(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the deck 2 pitch readout when pitch2 changes, unless the LCD shows BPM.
     */
    public void stateChanged(ChangeEvent e) {
        if (!owner.prefs.isShowBPMInDisplay())
            owner.showPitchInLCD(2, owner.f_pitch2.getValue());
    }
}
