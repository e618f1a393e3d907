/*
 * Starts the player's forward search timer, held in the action map, on a stroke above the center
 * value if it is not already running, and stops it on any other stroke if it runs.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SearchForwardTimerAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SearchForwardTimerAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        int data2 = midiStroke.getData2();
        // searching runs while the button is held down
        if (data2 > this.actionMap.data2CenterValue) {
            // Player ids count from 1, so player 2 uses slot 1.
            if (!this.actionMap.searchForwardTimer[playerId - 1].isRunning()) {
                this.actionMap.searchForwardTimer[playerId - 1].start();
            }
        } else if (this.actionMap.searchForwardTimer[playerId - 1] != null && this.actionMap.searchForwardTimer[playerId - 1].isRunning()) {
            this.actionMap.searchForwardTimer[playerId - 1].stop();
        }
    }
}
