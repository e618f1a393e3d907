/*
 * Nudges the focused effect knob of deck 1 or 2 by 10 per stroke, up for data2 at or below center
 * and down above it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class AdjustEffectAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    AdjustEffectAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        if (deckNumber == 1) {
            int midiValue = stroke.getData2();
            // Both decks follow the same rule, though it is written two ways, and any deck number
            // other than 1 or 2 changes nothing.
            if (midiValue <= owner.data2CenterValue) owner.focusedEffectPoti1.adjust(10);
            else owner.focusedEffectPoti1.adjust(-10);

        } else if (deckNumber == 2) {
            int midiValue = stroke.getData2();
            if (midiValue > owner.data2CenterValue) owner.focusedEffectPoti2.adjust(-10);
            else owner.focusedEffectPoti2.adjust(10);
        }
    }
}
