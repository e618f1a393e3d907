/*
 * Moves focus to the flanger of the stroke's deck; the stroke's values are not read, so press and
 * release both act.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusFlangerAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    FocusFlangerAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        owner.setFocusToFlanger(deckNumber);
    }
}
