/*
 * Records whether the deck's back key is held and, in knob mode 0, passes the same stroke on to
 * the tree-table switch action.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class BackKeyStateAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    BackKeyStateAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        // Get absolute value
        int midiValue = stroke.getData2();

        // Values at or above the pressed value count as held and anything lower as released, so
        // both edges are stored.
        if (midiValue >= owner.data2PressedValue) owner.prefs.setBackKeyPressed(deckNumber, true);
        else owner.prefs.setBackKeyPressed(deckNumber, false);


        int knobMode = owner.prefs.getKnobMode(deckNumber);

        if (knobMode == 0) {
            MidiAction q = (MidiAction) owner.getActionMap().get(Denon_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE);
            q.actionPerformed(stroke, deckNumber);
        }
    }

}
