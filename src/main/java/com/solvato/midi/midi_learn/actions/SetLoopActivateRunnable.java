package com.solvato.midi.midi_learn.actions;

/**
 * Presses the player's loop-activate button when run on the Swing event thread.
 */
class SetLoopActivateRunnable implements Runnable {
    final int playerID;
    final SetLoopActivateAction owner;

    SetLoopActivateRunnable(
        SetLoopActivateAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // The panel is looked up at run time, not when the task was queued.
        this.owner.getSoundPlayerPanel(this.playerID).getLoopActivateButton().press();
    }
}
