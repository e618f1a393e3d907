/*
 * On any property change it redraws deck 1's BPM on the LCD, but only while the show-BPM
 * preference is on.
 */
package com.solvato.midi.denon.hc4500;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class Bpm1DisplayListener
        implements PropertyChangeListener {
    final ActionMap_DenonHC4500 owner;

    Bpm1DisplayListener(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (owner.prefs.isShowBPMInDisplay())
            owner.showBPMInLCD(1);
    }
}
