/*
 * Flips the mixer channel's first toggle each time a stroke has data2 above 64.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class EqHighKillToggleAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    EqHighKillToggleAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        int data2 = midiStroke.getData2();
        // Player 1 uses mixer channel 1; any other player id, not only 2, uses channel 2.
        PlayerComponent playerComponent = playerId == 1 ? MixerContext.getInstance().getMixerChannel1().getFirstToggle() : MixerContext.getInstance().getMixerChannel2().getFirstToggle();
        // The threshold is the fixed 64, not data2CenterValue, and a null toggle makes the stroke
        // do nothing.
        if (playerComponent != null && data2 > 64) {
            playerComponent.setSelected(!playerComponent.isSelected());
        }
    }
}
