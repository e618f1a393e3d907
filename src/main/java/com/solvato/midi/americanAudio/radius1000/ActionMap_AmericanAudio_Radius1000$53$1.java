package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;

/**
 * Runs addTracksToDeck for the captured player on the Swing event thread.
 */
class ActionMap_AmericanAudio_Radius1000$53$1 implements Runnable {

    final int playerID;
    final ActionMap_AmericanAudio_Radius1000$53 parent;
    
    ActionMap_AmericanAudio_Radius1000$53$1(ActionMap_AmericanAudio_Radius1000$53 parent, int playerID) {
        this.parent = parent;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().addTracksToDeck(this.playerID);        
    }
}
