/*
 * Toggles play on player 1's panel when data2 exceeds 64, whichever deck the stroke came from;
 * releases at low values are ignored.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class Player1TogglePlayAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    Player1TogglePlayAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        if (stroke.getData2() > 64) owner.getSoundPlayerPanel1().getPlayButton().togglePlay();
    }
}
