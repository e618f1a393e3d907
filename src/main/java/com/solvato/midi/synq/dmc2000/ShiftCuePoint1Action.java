/*
 * Acts only while shift is held, forwarding the stroke and channel unchanged to the action
 * registered under the first cue-point key. Unshifted strokes do nothing.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.Synq_MidiActions;

import solvato.MidiAction;

class ShiftCuePoint1Action
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    ShiftCuePoint1Action(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        if (dmc.shiftPressed) {
            ((MidiAction)dmc.actionMap.get(Synq_MidiActions.ACTION_SP_CUEPOINT_1)).actionPerformed(ms, channel);
        }
    }
}
