package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;

/**
 * Runs addTracksToDeck for the captured player on the Swing event thread.
 */
class AddTracksToDeckRunnable implements Runnable {

    final int playerID;
    final FileArchiveLoadSelectedAction parent;
    
    AddTracksToDeckRunnable(FileArchiveLoadSelectedAction parent, int playerID) {
        this.parent = parent;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().addTracksToDeck(this.playerID);        
    }
}
