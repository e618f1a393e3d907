/*
 * Tracks each channel's save-cue flag from its button: data2 above center sets it and anything
 * else clears it. The save-cue LED is then redrawn to match.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SaveCuePointModeAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    SaveCuePointModeAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        boolean value = ms.getData2() > dmc.data2CenterValue;
        dmc.isSaveCuePoint.put(channel, value);
        dmc.refreshSaveCueLED(channel);
    }
}
