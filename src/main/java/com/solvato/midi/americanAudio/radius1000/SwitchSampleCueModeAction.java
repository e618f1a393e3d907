package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Any mode other than 0 flips back to 0, so the mode only ever alternates between 0 and 1.
 */
class SwitchSampleCueModeAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 this$0;

    SwitchSampleCueModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.this$0 = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        // toggles the sample cue mode when the button is released
        if (midiStroke.getData2() == 0) {
            if (this.this$0.prefs.getSampleCueMode() == 0) {
                this.this$0.prefs.setSampleCueMode(1);
                return;
            }
            this.this$0.prefs.setSampleCueMode(0);
        }
    }
}
