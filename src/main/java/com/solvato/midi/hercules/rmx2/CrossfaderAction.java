/*
 * Passes the stroke's raw data2 straight to the audio engine's crossfader as its position, with no
 * scaling; the deck number is ignored.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class CrossfaderAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    CrossfaderAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }


    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        AudioEngine.getInstance().getMixer().getCrossfader().setPosition(stroke.getData2());
    }    
}
