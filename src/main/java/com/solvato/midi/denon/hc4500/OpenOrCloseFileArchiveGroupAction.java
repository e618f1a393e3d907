package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Opens or closes the selected file archive group on a press; the release does nothing.
 */
class OpenOrCloseFileArchiveGroupAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    OpenOrCloseFileArchiveGroupAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        if (midiStroke.getData2() >= this.actionMap.data2PressedValue) {
            this.actionMap.openOrCloseSelectedFileArchiveGroup();
        }
    }
}
