/*
 * Applies a relative MIDI message to the flanger fader of mixer channel 1 for player id 1, or
 * channel 2 for any other id, keeping the result between 0 and the fader's maximum.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

/**
 * Nudges the player's second fader by 15 per message.
 */
class FlangerFaderAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    FlangerFaderAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        int data2 = midiStroke.getData2();
        BaseFader baseFader = playerId == 1 ? MixerContext.getInstance().getMixerChannel1().getFlangerFader() : MixerContext.getInstance().getMixerChannel2().getFlangerFader();
        int maximum = baseFader.getMaximum();
        baseFader.getMinimum();
        // relative value: above 64 steps up by 15, below 64 steps down by 15
        if (data2 > 64) {
            data2 = baseFader.getValue() >= maximum - 15 ? maximum : baseFader.getValue() + 15;
        } else if (data2 < 64) {
            // A value of 10 (at most 15) drops to 0, and a value of 40 drops to 25.
            data2 = baseFader.getValue() <= 15 ? 0 : baseFader.getValue() - 15;
        }
        // A data2 of exactly 64 skips both branches, so 64 itself is written as the fader value.
        baseFader.setValue(data2);
    }
}
