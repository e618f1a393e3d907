/*
 * Puts the decks into vinyl mode when its button is pressed. Cue-scratch mode is turned off first,
 * then the jogwheel-mode LED is redrawn.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

class VinylModeButtonAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    VinylModeButtonAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        // Presses below the pressed threshold, such as releases, are ignored.
        if (ms.getData2() >= dmc.data2PressedValue) {
            MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
            SystemPreferences.getInstance().setVinylMode(true);
            dmc.refreshJogwheelModeLED();
        }
    }
}
