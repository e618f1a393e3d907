/*
 * On a press, advances the player's pitch range preference through the cycle 4, 8, 16, 100 and
 * back to 4, and applies it through the player's DialogLauncher.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.DialogLauncher;
import solvato.MidiAction;

class SwitchPitchRangeAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        if (stroke.getData2() == 127) { //noteon
            int pitchRange = SystemPreferences.getInstance().getPitchRange(playerID);
            // Values off the cycle snap forward: for example 2 or 10 become 16, 50 becomes 100,
            // and anything from 100 up wraps to 4.
            if (pitchRange >= 4 && pitchRange < 8) {
                pitchRange = 8;
            } else if (pitchRange < 16) {
                pitchRange = 16;
            } else if (pitchRange < 100) {
                pitchRange = 100;
            } else {
                pitchRange = 4;
            }
            DialogLauncher.forPlayer(playerID).setPitchRange( pitchRange, true);
        }
    }

    SwitchPitchRangeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;
}
