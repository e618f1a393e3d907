/*
 * Keeps each channel's delete-cue flag in step with its button: data2 above center sets it and
 * anything else clears it. The LED is then redrawn, and the cue-point actions read this flag.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class DeleteCuePointModeAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    DeleteCuePointModeAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        boolean value = ms.getData2() > dmc.data2CenterValue;
        dmc.isDeleteCuePoint.put(channel, value);
        dmc.refreshDeleteCueLED(channel);
    }
}
