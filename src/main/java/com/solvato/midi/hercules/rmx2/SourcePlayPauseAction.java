/*
 * Toggles playback on the current source player that the source select action chose, ignoring the
 * deck argument. On a stroke above the center value it pauses a playing panel and otherwise starts
 * play.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SourcePlayPauseAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    SourcePlayPauseAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        int data2 = stroke.getData2();
        if (data2 > map.data2CenterValue) {
            // isPlaying alone decides the branch, so a panel that reports not playing is sent
            // play.
            if (map.getSoundPlayerPanel(map.currentSourcePlayer).isPlaying()) {
                map.getSoundPlayerPanel(map.currentSourcePlayer).getPlaybackControl().pause();
            } else {
                map.getSoundPlayerPanel(map.currentSourcePlayer).getPlaybackControl().play();
            }
        }
    }   
}
