/*
 * Flips the show-master-levels preference on each press above center and redraws its LED. The
 * level meter listener reads this flag to choose master or per-player levels.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ShowMasterLevelsAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    ShowMasterLevelsAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        int value = ms.getData2();
        if (value > dmc.data2CenterValue) {
            MidiPreferences_Synq_DMC2000.getInstance().setShowMasterLevels(!MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels());
            dmc.refreshShowMasterLevelLED();
        }
    }
}
