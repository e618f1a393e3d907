package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FileArchiveAddToPlaylistAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    FileArchiveAddToPlaylistAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        // Only strokes at or above the pressed threshold act, so a press and its release add once;
        // the archive update runs on the Swing event thread.
        if (midiStroke.getData2() >= this.actionMap.data2PressedValue) {
            SwingUtilities.invokeLater(new QueueOrRemoveSelectedTracksRunnable(this, playerID));
        }
    }
}
