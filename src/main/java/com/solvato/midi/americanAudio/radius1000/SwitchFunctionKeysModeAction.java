/*
 * Hands the mode change itself to the action map's switchFunctionKeysMode, passing the stroke's
 * player id unchanged.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Switches the player's function-keys mode on a press above data2CenterValue. Releases are
 * ignored.
 */
class SwitchFunctionKeysModeAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SwitchFunctionKeysModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        int data2 = midiStroke.getData2();
        // The test is strict, so a data2 equal to data2CenterValue does nothing, and each
        // qualifying press calls the switch once.
        if (data2 > this.actionMap.data2CenterValue) {
            this.actionMap.switchFunctionKeysMode(playerId);
        }
    }
}
