/*
 * Passes cue slot 1 to the owner's _loadOrSaveCuePoint for the stroke's deck; slots count from 0,
 * and every stroke calls it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint2Action
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    LoadCuePoint2Action(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        owner._loadOrSaveCuePoint(deckNumber, 1);
    }
}
