package com.solvato.midi.midi_learn.actions;

/**
 * Clicks the player's loop-in button on the Swing event thread.
 */
class UMActionMap_New_V2$44$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$44 owner;

    UMActionMap_New_V2$44$1(
        UMActionMap_New_V2$44 owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // A click, so the button's own listeners set the loop start.
        owner.getSoundPlayerPanel(this.playerID).getLoopInButton().doClick();
    }
}
