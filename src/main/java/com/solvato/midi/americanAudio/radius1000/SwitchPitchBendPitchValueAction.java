/*
 * Reads the pitch button mode from the MidiPreferences_AmericanAudio_Radius1000 singleton rather
 * than the action map's prefs and writes the flipped value back; playerId is not used, so one
 * setting serves every player.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Toggles the shared pitch button mode on a press above center. Any non-zero mode becomes 0, and 0
 * becomes 1.
 */
class SwitchPitchBendPitchValueAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SwitchPitchBendPitchValueAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        if (midiStroke.getData2() > this.actionMap.data2CenterValue) {
            int pitchButtonMode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
            if (pitchButtonMode == 0) {
                MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(1);
                // Without this return the next line would set the mode straight back to 0.
                return;
            }
            MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(0);
        }
    }
}
