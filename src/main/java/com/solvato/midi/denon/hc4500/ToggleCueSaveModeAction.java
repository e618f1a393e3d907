/*
 * On a press, inverts one deck's cue-save-mode flag in the system preferences.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

class ToggleCueSaveModeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    ToggleCueSaveModeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        // Get absolute value
        int midiValue = stroke.getData2();
        // Only values at or above data2PressedValue act, so a press followed by a release flips
        // the flag once.
        if (midiValue >= owner.data2PressedValue) {
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckNumber, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckNumber));
        }
    }
}
