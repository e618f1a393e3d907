/*
 * On a press (data2 127), stores the player's effects mode from the note number: 39 sets 1
 * (flanger), 45 sets 0 (cutoff) and 3 sets 2 (resonance); other notes do nothing.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchEffectsModeAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SwitchEffectsModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        int data1 = midiStroke.getData1();
        // Any other data2 value is ignored, so there is at most one store per press.
        if (midiStroke.getData2() == 127) {
            if (data1 == 39) {
                this.actionMap.prefs.setEffectsMode(1, playerId);
                return;
            }
            if (data1 == 45) {
                this.actionMap.prefs.setEffectsMode(0, playerId);
                return;
            }
            if (data1 == 3) {
                this.actionMap.prefs.setEffectsMode(2, playerId);
            }
        }
    }
}
