/*
 * Turns a deck's cutoff fader from the controller's relative encoder, moving it 5 steps per stroke
 * and setting it right on the calling thread.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class CutoffKnobAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    CutoffKnobAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        int value = midiStroke.getData2();

        // Deck 1 uses mixer channel 1, and any other deck number falls to channel 2.
        BaseFader poti = currentDeckNo == 1 ? MixerContext.getInstance().getMixerChannel1().getCutoffFader() : MixerContext.getInstance().getMixerChannel2().getCutoffFader();

        int maxPotiValue = poti.getMaximum();
        int minPotiValue = poti.getMinimum();

        // relative encoder: below 64 turns up, above 64 turns down
        if (value < 64) {
            // Steps up by 5 but snaps to the maximum when within 5 of it: with maximum 100, a
            // fader at 40 goes to 45 and one at 97 goes to 100.
            value = poti.getValue() >= maxPotiValue - 5 ? maxPotiValue : poti.getValue() + 5;
        } else if (value > 64) {
            // Steps down by 5 but drops to 0 at 5 or below: a fader at 4 goes to 0, and one at 40
            // goes to 35.
            value = poti.getValue() <= 5 ? 0 : poti.getValue() - 5;
        }

        poti.setValue(value);
    }
}
