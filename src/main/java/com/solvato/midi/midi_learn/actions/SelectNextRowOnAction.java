/*
 * Starts the repeating next-row timer for a player, which is kept per player id in a shared map.
 */
package com.solvato.midi.midi_learn.actions;

final class SelectNextRowOnAction extends SimpleAction {

    SelectNextRowOnAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        if (!UMActionMap_New_V2.selectNextRowTimerHashmap.containsKey(playerID)) {
            // The timer is created on first use for this player id and shared with
            // SelectNextRowOffAction, which stops it.
            UMActionMap_New_V2.selectNextRowTimerHashmap.put(playerID, UMActionMap_New_V2.createSelectNextRowTimer());
        }
        // Starting only an idle timer means repeated On triggers don't restart it.
        if (!UMActionMap_New_V2.selectNextRowTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.selectNextRowTimerHashmap.get(playerID).start();
        }
    }
}
