package com.solvato.midi.midi_learn.actions;

/**
 * Toggles the player's master sync on the Swing event thread.
 */
class UMActionMap_New_V2$42$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$42 owner;

    UMActionMap_New_V2$42$1(
        UMActionMap_New_V2$42 owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // The panel is looked up at run time, not when the task was queued.
        owner.getSoundPlayerPanel(this.playerID).getMasterSyncToggle().toggle();
    }
}
