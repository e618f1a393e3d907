/*
 * Flips one deck's time mode between 0 and 1, stores it, and refreshes the controller display for
 * that deck.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchTimeModeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    SwitchTimeModeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    // Switch elapsed|remaining mode
    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        int timeMode = owner.prefs.getTimeMode(deckNumber);
        int newTimeMode;

        // Only 0 becomes 1; any other value becomes 0, so 1 gives 0 and an out-of-range 5 also
        // gives 0.
        if (timeMode == 0) newTimeMode = 1;
        else newTimeMode = 0;

        owner.prefs.setTimeMode(deckNumber, newTimeMode);

        // Called after the preference is stored, so the mode indicator and the time shown match
        // the new setting.
        owner.showTimeModeInDisplay(deckNumber, newTimeMode);
        owner.showTimeInDisplay(deckNumber);
    }
}
