/*
 * Drives cue-point slot 2 for one channel. While that channel's delete mode is on it deletes the
 * slot; otherwise a value at or above center loads or saves it.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint3Action
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    CuePoint3Action(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        // Delete does not check data2, so a release deletes too.
        if (((Boolean)dmc.isDeleteCuePoint.get(channel)).booleanValue()) {
            dmc._deleteCuePoint(channel, 2);
        } else {
            int value = ms.getData2();
            if (value >= dmc.data2CenterValue) {
                dmc._loadOrSaveCuePoint(channel, 2);
            }
        }
    }
}
