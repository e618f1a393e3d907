/*
 * Advances one deck's knob mode, with a cycle and focus moves that depend on the global effects
 * mode. It acts on each stroke it receives, with no data2 check.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.FileArchivePanel;
import solvato.FocusOrder;
import solvato.MidiAction;

class SwitchKnobModeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    SwitchKnobModeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        int knobMode = owner.prefs.getKnobMode(deckNumber);

        // Effects mode 0 cycles 0 to 2, 2 to 1 and 1 to 0; only the step back to 0 moves focus, to
        // the file archive table.
        if (owner.prefs.getEffectsMode() == 0) {
            switch (knobMode) {
                case 0:
                    owner.prefs.setKnobMode(deckNumber, 2);
                    break;
                case 1:
                    FocusOrder.getInstance().focusComponent(FileArchivePanel.getInstance().getTableController());
                    owner.prefs.setKnobMode(deckNumber, 0);
                    break;
                case 2:
                    owner.prefs.setKnobMode(deckNumber, 1);
                    break;
            }

        } else if (owner.prefs.getEffectsMode() == 1) {

            // Effects mode 1 goes from 0 to 1 and focuses this deck's playlist; mode 1 or 2
            // returns to 0 with focus on the file archive table. In any other effects mode nothing
            // changes.
            switch (knobMode) {
                case 0:
                    FocusOrder.getInstance().focusComponent(owner.getSoundPlayerPanel(deckNumber).getPlaylist());
                    owner.prefs.setKnobMode(deckNumber, 1);
                    break;
                case 1:
                    FocusOrder.getInstance().focusComponent(FileArchivePanel.getInstance().getTableController());
                    owner.prefs.setKnobMode(deckNumber, 0);
                    break;
                case 2:
                    FocusOrder.getInstance().focusComponent(FileArchivePanel.getInstance().getTableController());
                    owner.prefs.setKnobMode(deckNumber, 0);
                    break;
            }
        }
    }
}
