/*
 * Clicks the pitch switch button on the stroke's deck each time it is called, without reading the
 * stroke, so presses and releases alike fire the button.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.PitchSwitchButton;

class SwitchPitchTimeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    SwitchPitchTimeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {
        // The deck number is passed to the owner unchanged, with no range check here.
        PitchSwitchButton pb = owner.getSoundPlayerPanel(deckNumber).getPitchSwitchButton();
        // doClick(0) fires the button's action with no pressed-state delay.
        pb.doClick(0);
    }
}
