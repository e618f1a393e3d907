package com.solvato.midi.midi_learn.actions;

/**
 * Loads the stored loop range, or saves it when none could be loaded
 *
 */

final class LoadOrSaveLoopRangeAction extends SimpleAction {
    final int loopNumber;

    LoadOrSaveLoopRangeAction(String name, int loopNumber) {
        super(name);
        this.loopNumber = loopNumber;
    }

    /**
     * Loading comes first, so a stored range is never replaced.
     */
    public final void actionPerformed(int playerID) {
        boolean loaded = UMActionMap_New_V2.loadLoopRange(playerID, this.loopNumber);
        // Saves only when nothing could be loaded.
        if (!loaded) {
            UMActionMap_New_V2.saveLoopRange(playerID, this.loopNumber);
        }
    }
}
