/*
 * Starts the repeating previous-row timer for a player, which is kept per player id in a shared
 * map.
 */
package com.solvato.midi.midi_learn.actions;

final class SelectPreviousRowOnAction extends SimpleAction {

    SelectPreviousRowOnAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        if (!UMActionMap_New_V2.selectPreviousRowTimerHashmap.containsKey(playerID)) {
            // The timer is created on first use for this player id and shared with
            // SelectPreviousRowOffAction, which stops it.
            UMActionMap_New_V2.selectPreviousRowTimerHashmap.put(playerID, UMActionMap_New_V2.createSelectPreviousRowTimer());
        }
        // Starting only an idle timer means repeated On triggers don't restart it.
        if (!UMActionMap_New_V2.selectPreviousRowTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.selectPreviousRowTimerHashmap.get(playerID).start();
        }
    }
}
