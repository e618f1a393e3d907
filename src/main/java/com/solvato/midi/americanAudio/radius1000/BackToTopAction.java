package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * A press above data2CenterValue jumps the player back to the start of the track. A release does nothing.
 */
class BackToTopAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    BackToTopAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        if (midiStroke.getData2() > this.actionMap.data2CenterValue) {
            this.actionMap.getSoundPlayerPanel(playerId).getPositionFader().seekToPercent(0.0);
        }
    }
}
