/*
 * Passes a fader stroke's second data byte to a resonance fader through setFromMidi. It uses mixer
 * channel 1's fader for deck 1 and mixer channel 2's for any other deck value, so deck 0 or 3
 * would also drive channel 2.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class ResonanceFaderAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    ResonanceFaderAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
        
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        int data2 = stroke.getData2();
        BaseFader fader;
        if (deck == 1) {
                fader = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
        } else {
                fader = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
        }
        fader.setFromMidi(data2);
    }
}
