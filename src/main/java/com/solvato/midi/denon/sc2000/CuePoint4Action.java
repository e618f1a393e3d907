/*
 * Maps a deck's fourth cue-point button to cue slot 3: while shift is held it deletes that cue
 * point, otherwise a press loads or saves it.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint4Action extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    CuePoint4Action(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        if (map.isShiftPressed(currentDeckNo)) {
            map._deleteCuePoint(currentDeckNo, 3);
        } else {
            // Only strokes at or above the center value count as presses, so a release does
            // nothing here.
            if (midiStroke.getData2() >= this.map.data2CenterValue) {
                map._loadOrSaveCuePoint(currentDeckNo, 3);
            }
        }

    }
}
