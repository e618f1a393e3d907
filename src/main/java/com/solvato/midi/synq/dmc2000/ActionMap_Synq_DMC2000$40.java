package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.Synq_MidiActions;

import solvato.MidiAction;

class ActionMap_Synq_DMC2000$40
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    ActionMap_Synq_DMC2000$40(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        // Without shift the stroke is dropped. With shift it is forwarded unchanged to the cue
        // point 1 action.
        if (dmc.shiftPressed) {
            ((MidiAction)dmc.actionMap.get(Synq_MidiActions.ACTION_SP_CUEPOINT_1)).actionPerformed(ms, channel);
        }
    }
}
