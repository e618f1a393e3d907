/*
 * Holds a player id from construction and, when run, has the FileArchivePanel instance remove the
 * selected entries from that player's tab.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;

/**
 * Runs removeSelectedFromTab for the captured player later, on the Swing event thread.
 */
class RemoveSelectedFromTabRunnable implements Runnable {
    
    final int playerID;
    final FileArchiveAddToPlaylistAction fileArchiveAddToPlaylistAction;
    
    RemoveSelectedFromTabRunnable(FileArchiveAddToPlaylistAction fileArchiveAddToPlaylistAction, int playerID) {
        this.fileArchiveAddToPlaylistAction = fileArchiveAddToPlaylistAction;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        // playerID is passed through unchanged, with no range check in this class.
        FileArchivePanel.getInstance().removeSelectedFromTab(this.playerID);
    }
}
