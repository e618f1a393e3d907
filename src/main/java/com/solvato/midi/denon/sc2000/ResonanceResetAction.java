/*
 * Handles the resonance button. With the reset-effects preference on, it returns the deck's
 * resonance fader to its default; otherwise it passes the stroke to the mapped resonance on/off
 * action.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class ResonanceResetAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    ResonanceResetAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        if (MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction()) {
            int value = midiStroke.getData2();
            // Deck 1 uses channel 1, and any other number uses channel 2.
            BaseFader poti = currentDeckNo == 1 ? MixerContext.getInstance().getMixerChannel1().getResonanceFader() : MixerContext.getInstance().getMixerChannel2().getResonanceFader();

            poti.resetToDefault();
            // The early return keeps a reset from also toggling resonance.
            return;
        }

        // The delegate is looked up by name in the action map on every stroke.
        MidiAction midiAction = (MidiAction) this.map.getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        midiAction.actionPerformed(midiStroke, currentDeckNo);
    }
}
