/*
 * Deck 2 version of the BPM listener: each property change redraws the BPM on LCD 2 if the
 * show-BPM preference is set, and the event itself is not read.
 */
package com.solvato.midi.denon.hc4500;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class Bpm2DisplayListener implements PropertyChangeListener {
    final ActionMap_DenonHC4500 actionMap;

    Bpm2DisplayListener(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if (this.actionMap.prefs.isShowBPMInDisplay()) {
            this.actionMap.showBPMInLCD(2);
        }
    }
}
