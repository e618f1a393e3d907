/*
 * Inverts the shared show-BPM preference and applies the new state to one player's display;
 * TimeButtonLongPressTask invokes it on a long press.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ShowBPMInDisplayAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    ShowBPMInDisplayAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        // There is no data2 check, so each stroke delivered here flips the flag.
        this.actionMap.prefs.showBPMInDisplay(!this.actionMap.prefs.isShowBPMInDisplay());
        // The flag is read back after the write, so the display follows the stored value.
        this.actionMap.enableBPMMode(playerID, this.actionMap.prefs.isShowBPMInDisplay());
    }
}
