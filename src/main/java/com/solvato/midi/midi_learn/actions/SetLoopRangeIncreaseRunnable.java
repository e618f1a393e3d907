/*
 * Run on the Swing event thread, it fetches the player's sound player panel through its owning
 * action and clicks that panel's loop-in button once.
 */
package com.solvato.midi.midi_learn.actions;

class SetLoopRangeIncreaseRunnable implements Runnable {
    final int playerID;
    final SetLoopRangeIncreaseAction owner;

    SetLoopRangeIncreaseRunnable(
        SetLoopRangeIncreaseAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        owner.getSoundPlayerPanel(this.playerID).getLoopInButton().doClick();
    }
}
