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
        // Hands the archive update to the Swing event thread; press and release both trigger it.
        SwingUtilities.invokeLater(new QueueOrRemoveSelectedTracksRunnable(this, playerID));
    }
}
