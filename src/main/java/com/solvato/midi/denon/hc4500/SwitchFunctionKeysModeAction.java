/*
 * On a press, asks the action map to switch the function-keys mode for the stroke's player;
 * release strokes are ignored.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchFunctionKeysModeAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    SwitchFunctionKeysModeAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        final int data2 = midiStroke.getData2();
        // Only values at or above data2PressedValue count as a press.
        if (data2 >= this.actionMap.data2PressedValue) {
            this.actionMap.switchFunctionKeysMode(playerID);
        }
    }
}
