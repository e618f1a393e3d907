/*
 * Passes cue slot 0 to the owner's _loadOrSaveCuePoint for the stroke's deck; the stroke's values
 * are not read, so every stroke calls it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint1Action
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    LoadCuePoint1Action(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        owner._loadOrSaveCuePoint(deckNumber, 0);
    }
}
