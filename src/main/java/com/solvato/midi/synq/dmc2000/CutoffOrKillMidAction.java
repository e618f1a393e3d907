/*
 * Toggles a per-deck mixer button from one controller button, chosen by the shared static
 * three-button mode: mode 0 flips the cutoff button and mode 1 the kill-mid button. Channel 1 maps
 * to mixer channel 1, and every other channel number maps to mixer channel 2.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.PlayerComponent;
import solvato.MixerContext;
import solvato.MidiAction;

class CutoffOrKillMidAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    CutoffOrKillMidAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        int value = ms.getData2();
        // Only data2 above center acts, so a press flips the button once and its release is
        // ignored.
        if (value > dmc.data2CenterValue) {
            if (channel == 1) {
                // Any mode other than 0 or 1 falls through and changes nothing.
                if (ActionMap_Synq_DMC2000.threeButtonMode == 0) {
                    PlayerComponent c = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
                    c.setSelected(!c.isSelected());
                    return;
                }
                if (ActionMap_Synq_DMC2000.threeButtonMode == 1) {
                    PlayerComponent c = MixerContext.getInstance().getMixerChannel1().getKillMidButton();
                    // Kill mode needs the full value 127; a press above center but below 127
                    // changes nothing.
                    if (value == 127) {
                        c.setSelected(!c.isSelected());
                    }
                    return;
                }
            } else {
                if (ActionMap_Synq_DMC2000.threeButtonMode == 0) {
                    PlayerComponent c = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
                    c.setSelected(!c.isSelected());
                    return;
                }
                if (ActionMap_Synq_DMC2000.threeButtonMode == 1) {
                    PlayerComponent c = MixerContext.getInstance().getMixerChannel2().getKillMidButton();
                    if (value == 127) {
                        c.setSelected(!c.isSelected());
                    }
                    return;
                }
            }
        }
    }
}
