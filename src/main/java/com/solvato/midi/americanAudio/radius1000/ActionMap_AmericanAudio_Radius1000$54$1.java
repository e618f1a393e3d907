package com.solvato.midi.americanAudio.radius1000;

import solvato.FileArchivePanel;

/**
 * Runs removeSelectedFromTab for the captured player later, on the Swing event thread.
 */
class ActionMap_AmericanAudio_Radius1000$54$1 implements Runnable {
    
    final int playerID;
    final ActionMap_AmericanAudio_Radius1000$54 parent;
    
    ActionMap_AmericanAudio_Radius1000$54$1(ActionMap_AmericanAudio_Radius1000$54 parent, int playerID) {
        this.parent = parent;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        FileArchivePanel.getInstance().removeSelectedFromTab(this.playerID);
    }
}
