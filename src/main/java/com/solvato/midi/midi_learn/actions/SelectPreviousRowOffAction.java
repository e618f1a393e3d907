/*
 * Stops the repeating previous-row timer for a player, which is kept per player id in a shared
 * map.
 */
package com.solvato.midi.midi_learn.actions;

final class SelectPreviousRowOffAction extends SimpleAction {

    SelectPreviousRowOffAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        if (!UMActionMap_New_V2.selectPreviousRowTimerHashmap.containsKey(playerID)) {
            // If no timer is cached yet, an idle one is created, so an Off before any On still
            // finds a timer to check.
            UMActionMap_New_V2.selectPreviousRowTimerHashmap.put(playerID, UMActionMap_New_V2.createSelectPreviousRowTimer());
        }
        // Stopping only a running timer makes repeated Off triggers harmless.
        if (UMActionMap_New_V2.selectPreviousRowTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.selectPreviousRowTimerHashmap.get(playerID).stop();
        }
    }
}
