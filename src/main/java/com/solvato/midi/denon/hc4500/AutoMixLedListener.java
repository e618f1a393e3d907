/*
 * Lights LED A1 of deck 1 when the watched item becomes selected, since getStateChange returns 1
 * for SELECTED, and turns it off otherwise.
 */
package com.solvato.midi.denon.hc4500;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoMixLedListener implements ItemListener {
    final ActionMap_DenonHC4500 actionMap;

    AutoMixLedListener(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
        this.actionMap.enableA1LED(1, itemEvent.getStateChange() == 1);
    }
}
