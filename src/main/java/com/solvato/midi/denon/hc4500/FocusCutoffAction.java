/*
 * Points deck 1's or deck 2's focused effect poti and on/off button on the owner at that mixer
 * channel's cutoff fader and cutoff button. AdjustEffectAction's steps and EffectOnOffAction's
 * toggles then act on whatever these fields hold.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class FocusCutoffAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    FocusCutoffAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    /**
     * The stroke's data is never read, so both the press and the release retarget to cutoff.
     */
    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        // Deck 1 binds the left effect slot, deck 2 the right; any other deck number changes
        // nothing but still refreshes LEDs.
        if (deckNumber == 1) {
            owner.focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
            owner.focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
        } else if (deckNumber == 2) {
            owner.focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getCutoffFader();
            owner.focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
        }

        // This is called after the fields are assigned, so the refresh sees the new focus.
        owner.refreshEffectLEDs(deckNumber);
    }
}
