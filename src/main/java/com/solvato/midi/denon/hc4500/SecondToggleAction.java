/*
 * Flips the selected state of a mixer channel's second toggle on each press.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class SecondToggleAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    SecondToggleAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j;
        PlayerComponent playercomponent;
        j = midistroke.getData2();
        // Player 1 maps to mixer channel 1, and any other number maps to channel 2.
        if (i == 1) {
            playercomponent = MixerContext.getInstance().getMixerChannel1().getSecondToggle();
        } else {
            playercomponent = MixerContext.getInstance().getMixerChannel2().getSecondToggle();
        }
        // A channel without a second toggle is skipped; only data2 above 64 flips it, so the
        // release stroke leaves the state as the press set it.
        if (playercomponent != null && j > 64) {
            playercomponent.setSelected(!playercomponent.isSelected());
        }
    }
}
