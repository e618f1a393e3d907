/*
 * When run, either queues the file archive's tracks in order or removes the selected tracks from
 * one player's tab, depending on waitlist mode.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.preferences.SystemPreferences;

import solvato.FileArchivePanel;

class QueueOrRemoveSelectedTracksRunnable implements Runnable {
    final int playerID;
    final FileArchiveAddToPlaylistAction fileArchiveAddToPlaylistAction;

    QueueOrRemoveSelectedTracksRunnable(final FileArchiveAddToPlaylistAction fileArchiveAddToPlaylistAction, final int playerID) {

        this.fileArchiveAddToPlaylistAction = fileArchiveAddToPlaylistAction;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        // The mode is read when run, not when built, so a mode change in between switches the
        // branch taken.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            FileArchivePanel.getInstance().queueTracksInOrder();
        } else {
            // playerID picks the tab whose selection is removed.
            FileArchivePanel.getInstance().removeSelectedFromTab(playerID);
        }
    }
}
