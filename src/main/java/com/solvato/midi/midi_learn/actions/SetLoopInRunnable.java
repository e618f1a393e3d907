package com.solvato.midi.midi_learn.actions;

/**
 * Toggles the player's loop-in button on the Swing event thread.
 */
class SetLoopInRunnable implements Runnable {
    final int playerID;
    final SetLoopInAction owner;

    SetLoopInRunnable(
        SetLoopInAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // The panel is looked up at run time, not when the task was queued.
        owner.getSoundPlayerPanel(this.playerID).getLoopInButton().toggle();
    }
}
