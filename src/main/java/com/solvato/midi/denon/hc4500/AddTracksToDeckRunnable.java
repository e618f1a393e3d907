package com.solvato.midi.denon.hc4500;

import solvato.FileArchivePanel;

/**
 * Adds the selected archive tracks to this player's deck, run on the Swing event thread.
 */
class AddTracksToDeckRunnable implements Runnable {
    final int playerID;
    final FileArchiveLoadSelectedAction parent;

    AddTracksToDeckRunnable(final FileArchiveLoadSelectedAction denonHC4500, final int playerID) {

        this.parent = denonHC4500;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().addTracksToDeck(playerID);
    }
}
