/*
 * Captures a player number when the task is built, so that the later run adds tracks to that
 * player's deck through the shared file archive panel.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;

/**
 * Runs addTracksToDeck for the captured player on the Swing event thread.
 */
class AddTracksToDeckRunnable implements Runnable {

    /**
     * Fixed at construction, so the task works on the player it was made for.
     */
    final int playerID;
    final FileArchiveLoadSelectedAction fileArchiveLoadSelectedAction;
    
    AddTracksToDeckRunnable(FileArchiveLoadSelectedAction fileArchiveLoadSelectedAction, int playerID) {
        this.fileArchiveLoadSelectedAction = fileArchiveLoadSelectedAction;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().addTracksToDeck(this.playerID);        
    }
}
