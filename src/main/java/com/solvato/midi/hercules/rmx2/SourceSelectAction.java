/*
 * Makes the stroke's deck the current source player for play and pause, with no center check. It
 * then sets the two source outputs so only the selected one is true: deck 1 sets the first, any
 * other deck the second.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SourceSelectAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    SourceSelectAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        map.currentSourcePlayer = deck;
        if (map.currentSourcePlayer == 1) {
            map.sendMidiOut(map.mo_p1_source,true);
            map.sendMidiOut(map.mo_p2_source,false);
        } else {
            map.sendMidiOut(map.mo_p1_source,false);
            map.sendMidiOut(map.mo_p2_source,true);
        }
    }    
}
