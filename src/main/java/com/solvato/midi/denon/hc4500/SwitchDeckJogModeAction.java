/*
 * Advances one player's jogwheel mode one step and stores the result both in the console
 * controller and in the MIDI preferences.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.AbstractConsoleController;
import solvato.MidiAction;

class SwitchDeckJogModeAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    SwitchDeckJogModeAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        int jogwheelMode = AbstractConsoleController.getJogwheelMode(playerID);
        // Cycles 0 to 1, 1 to 2 and 2 to 0; any other value passes through unchanged and is
        // written back as is.
        switch (jogwheelMode) {
            case 0: {
                jogwheelMode = 1;
                break;
            }
            case 1: {
                jogwheelMode = 2;
                break;
            }
            case 2: {
                jogwheelMode = 0;
                break;
            }
        }
        // Both stores get the same value, so the live controller and the saved preference stay in
        // step.
        AbstractConsoleController.setJogwheelMode(jogwheelMode, playerID);
        MidiPreferences_DenonHC4500.getInstance().setJogMode(playerID, jogwheelMode);
    }
}
