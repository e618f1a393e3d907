/*
 * Starts the player's repeating forward-search timer, which is created once and cached per player
 * id in the shared forward map.
 */
package com.solvato.midi.midi_learn.actions;

final class SearchForwardAction extends SimpleAction {

    SearchForwardAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        if (!UMActionMap_New_V2.searchForwardTimerHashmap.containsKey(playerID)) {
            // The first forward action to run for a player creates the timer; this one passes
            // false, while SearchForwardOnAction passes true.
            UMActionMap_New_V2.searchForwardTimerHashmap.put(playerID, UMActionMap_New_V2.createSearchForwardTimer(playerID, false));
        }
        // Unlike the backward actions, this checks isReady and the player's isBlocked, not
        // isPlaying and the playback's search block.
        if (getSoundPlayerPanel(playerID).isReady() && !getSoundPlayerPanel(playerID).getPlayer().isBlocked() && UMActionMap_New_V2.searchForwardTimerHashmap.get(playerID) != null && !UMActionMap_New_V2.searchForwardTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.searchForwardTimerHashmap.get(playerID).start();
        }
    }
}
