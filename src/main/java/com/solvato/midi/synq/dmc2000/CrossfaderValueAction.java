/*
 * Passes the crossfader's raw MIDI data2 value straight to the audio engine's mixer fader; the
 * channel argument plays no part.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class CrossfaderValueAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    CrossfaderValueAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        AudioEngine.getInstance().getMixer().getFader().setMidiValue(ms.getData2());
    }
}
