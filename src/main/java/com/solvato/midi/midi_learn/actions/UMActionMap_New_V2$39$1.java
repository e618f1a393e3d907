package com.solvato.midi.midi_learn.actions;

/**
 * Presses the player's slip button when run on the Swing event thread.
 */
class UMActionMap_New_V2$39$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$39 owner;

    UMActionMap_New_V2$39$1(
        UMActionMap_New_V2$39 owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // The panel is looked up at run time, not when the task was queued.
        this.owner.getSoundPlayerPanel(this.playerID).getSlipButton().press();
    }
}
