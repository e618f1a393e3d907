/*
 * Flips the focused effect on/off button of deck 1 or 2 on every stroke, with no data2 test; other
 * deck numbers change nothing.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EffectOnOffAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    EffectOnOffAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        if (deckNumber == 1)
            owner.focusedEffectOnOffButton1.setSelected(!owner.focusedEffectOnOffButton1.isSelected());
        else if (deckNumber == 2)
            owner.focusedEffectOnOffButton2.setSelected(!owner.focusedEffectOnOffButton2.isSelected());
    }
}
