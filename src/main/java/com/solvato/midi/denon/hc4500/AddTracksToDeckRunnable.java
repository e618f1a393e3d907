/*
 * Deferred task that asks the file archive panel to add tracks to deck playerID when it runs; the
 * deck number is fixed when the task is built.
 */
package com.solvato.midi.denon.hc4500;

import solvato.FileArchivePanel;

class AddTracksToDeckRunnable implements Runnable {
    final int playerID;
    final FileArchiveLoadSelectedAction fileArchiveLoadSelectedAction;

    AddTracksToDeckRunnable(final FileArchiveLoadSelectedAction fileArchiveLoadSelectedAction, final int playerID) {

        this.fileArchiveLoadSelectedAction = fileArchiveLoadSelectedAction;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().addTracksToDeck(playerID);
    }
}
