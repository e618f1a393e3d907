package com.solvato.midi.midi_learn.actions;

/**
 * Presses the player's loop-out button on the Swing event thread.
 */
class SetLoopOutRunnable implements Runnable {
    final int playerID;
    final SetLoopOutAction owner;

    SetLoopOutRunnable(
        SetLoopOutAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // The panel is looked up at run time, not when the task was queued.
        this.owner.getSoundPlayerPanel(this.playerID).getLoopOutButton().press();
    }
}
