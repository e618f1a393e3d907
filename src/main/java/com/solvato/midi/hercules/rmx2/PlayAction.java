/*
 * Clicks the given deck's play button through doClick(0) when the stroke's second data byte is
 * above the map's center value; values at or below the center do nothing.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class PlayAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    PlayAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        int data2 = stroke.getData2();
        if (data2 > map.data2CenterValue) {
            map.getSoundPlayerPanel(deck).getPlayButton().doClick(0);
        }
    }    
}
