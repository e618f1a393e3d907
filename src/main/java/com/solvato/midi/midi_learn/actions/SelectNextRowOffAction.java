/*
 * Stops the repeating next-row timer for a player, which is kept per player id in a shared map.
 */
package com.solvato.midi.midi_learn.actions;

final class SelectNextRowOffAction extends SimpleAction {

    SelectNextRowOffAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        if (!UMActionMap_New_V2.selectNextRowTimerHashmap.containsKey(playerID)) {
            // If no timer is cached yet, an idle one is created, so an Off before any On still
            // finds a timer to check.
            UMActionMap_New_V2.selectNextRowTimerHashmap.put(playerID, UMActionMap_New_V2.createSelectNextRowTimer());
        }
        // Stopping only a running timer makes repeated Off triggers harmless.
        if (UMActionMap_New_V2.selectNextRowTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.selectNextRowTimerHashmap.get(playerID).stop();
        }
    }
}
