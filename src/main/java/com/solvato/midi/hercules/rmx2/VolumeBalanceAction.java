/*
 * Turns one MIDI control into a balance between the two mixer channel volumes. Channel 2 takes
 * data2 as it is and channel 1 takes its mirror, so the pair sums to 127.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class VolumeBalanceAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    VolumeBalanceAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
        
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        int data2 = stroke.getData2();
        // For example, data2 of 100 sets channel 1 to 27 and channel 2 to 100, and data2 of 0 sets
        // channel 1 to 127 and channel 2 to 0.
        MixerContext.getInstance().getMixerChannel1().getVolume().setFromMidi(127 - data2);
        MixerContext.getInstance().getMixerChannel2().getVolume().setFromMidi(data2);        
    }
}
