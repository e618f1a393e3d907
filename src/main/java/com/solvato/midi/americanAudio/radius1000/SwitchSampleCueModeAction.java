/*
 * Flips the sample cue mode preference between 0 and 1 on each stroke with data2 0; the player id
 * is not used, so the mode is not stored per player.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchSampleCueModeAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SwitchSampleCueModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        // toggles the sample cue mode when the button is released
        if (midiStroke.getData2() == 0) {
            // Any stored value other than 0 counts as set and is reset to 0.
            if (this.actionMap.prefs.getSampleCueMode() == 0) {
                this.actionMap.prefs.setSampleCueMode(1);
                return;
            }
            this.actionMap.prefs.setSampleCueMode(0);
        }
    }
}
