/*
 * Cues the given deck's player only when data2 is strictly above the center value; a value equal
 * to the center is ignored.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CueAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    CueAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        int data2 = stroke.getData2();
        if (data2 > map.data2CenterValue) {
            map.getSoundPlayerPanel(deck).cue();
        }
    }    
}
