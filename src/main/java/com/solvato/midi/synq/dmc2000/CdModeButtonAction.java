/*
 * Takes both decks out of vinyl mode when the CD-mode button is pressed. Any deck still scratching
 * is first released from its jogwheel. Then the cue-scratch and vinyl preferences are cleared and
 * the jogwheel-mode LED is redrawn.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AppContext;
import solvato.SoundPlayerPanel;
import solvato.MidiAction;

class CdModeButtonAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    CdModeButtonAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        // Only a press acts: data2 below the pressed threshold, such as a release, does nothing.
        if (ms.getData2() >= dmc.data2PressedValue) {
            SoundPlayerPanel panel1 = AppContext.getInstance().getLeftPlayerPanel();
            SoundPlayerPanel panel2 = AppContext.getInstance().getRightPlayerPanel();
            // leaving vinyl mode: release any jogwheel that is still scratching
            if (panel1.isScratching()) {
                dmc.jogwheelDetouched(panel1.getPlayerNumber());
                panel1.stopScratching();
            }
            if (panel2.isScratching()) {
                dmc.jogwheelDetouched(panel2.getPlayerNumber());
                panel2.stopScratching();
            }
            // Both flags are cleared before the LED refresh so the LED shows the new mode.
            MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
            SystemPreferences.getInstance().setVinylMode(false);
            dmc.refreshJogwheelModeLED();
        }
    }
}
