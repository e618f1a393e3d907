/*
 * Records whether shift is held on a deck, keyed by deck number in the action map's shiftPressed
 * map.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ShiftAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    ShiftAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        int midiData2 = midiStroke.getData2();
        // Data2 at or above the center value counts as pressed.
        boolean isPressed = midiData2 >= this.map.data2CenterValue;
        this.map.shiftPressed.put(currentDeckNo, isPressed);
    }
}
