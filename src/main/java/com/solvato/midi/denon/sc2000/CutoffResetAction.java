/*
 * Handles the push of the cutoff knob for a deck. Depending on a stored preference, it either
 * resets the deck's cutoff fader to its default or hands the stroke to the mixer's cutoff on/off
 * action.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class CutoffResetAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    CutoffResetAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        // With the preference on, every stroke resets the fader, press or release, and the return
        // skips the toggle.
        if (MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction()) {
            int value = midiStroke.getData2();
            BaseFader poti = currentDeckNo == 1 ? MixerContext.getInstance().getMixerChannel1().getCutoffFader() : MixerContext.getInstance().getMixerChannel2().getCutoffFader();

            poti.resetToDefault();
            return;
        }

        // The on/off action is looked up by name on each call, so it must already be registered in
        // the action map.
        MidiAction midiAction = (MidiAction) this.map.getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        midiAction.actionPerformed(midiStroke, currentDeckNo);
    }
}
