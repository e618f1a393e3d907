/*
 * Mirrors f_pitch2 changes to player 2's pitch on the LCD, skipped whenever the display is set to
 * show BPM.
 */
package com.solvato.midi.denon.hc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Pitch2DisplayListener
        implements ChangeListener {
    final ActionMap_DenonHC4500 owner;

    Pitch2DisplayListener(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        if (!owner.prefs.isShowBPMInDisplay())
            owner.showPitchInLCD(2, owner.f_pitch2.getValue());
    }
}
