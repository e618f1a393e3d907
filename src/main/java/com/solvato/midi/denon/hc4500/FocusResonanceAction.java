/*
 * Does the same retargeting as the cutoff selector, but with the channel's resonance fader and
 * button. Whichever of the two selectors ran last for a deck decides what its effect adjust and
 * on/off strokes change.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class FocusResonanceAction
        extends MidiAction {
    /**
     * Holds the focused poti and button fields that this selector overwrites and that the adjust
     * and on/off actions read.
     */
    final ActionMap_DenonHC4500 owner;

    FocusResonanceAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    /**
     * The stroke itself is ignored, so a press and its release both set the same focus.
     */
    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        if (deckNumber == 1) {
            // Like the primary selector but picks the slot's "other" poti and on/off button; LEDs
            // refresh for any deck number.
            owner.focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
            owner.focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getResonanceButton();
        } else if (deckNumber == 2) {
            owner.focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
            owner.focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getResonanceButton();
        }

        owner.refreshEffectLEDs(deckNumber);
    }
}
