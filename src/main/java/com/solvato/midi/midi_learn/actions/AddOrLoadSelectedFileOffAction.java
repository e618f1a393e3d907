/*
 * Handles the release of the add-or-load control for a player. It works with the per-player timer
 * and loaded flag in UMActionMap_New_V2 that the press action starts.
 */
package com.solvato.midi.midi_learn.actions;

final class AddOrLoadSelectedFileOffAction extends SimpleAction {

    AddOrLoadSelectedFileOffAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Creates the timer and flag on first use, so a release with no earlier press still finds
        // both entries.
        if (!UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.containsKey(playerID)) {
            UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.put(playerID, UMActionMap_New_V2.createLoadSelectedPlayListFileTimer(playerID));
        }
        if (!UMActionMap_New_V2.fileIsLoadedHashmap.containsKey(playerID)) {
            UMActionMap_New_V2.fileIsLoadedHashmap.put(playerID, false);
        }
        // Stops a running timer so it does not fire after the release.
        if (UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.get(playerID).stop();
        }
        // If the timer did not load the file, add it to the playlist instead.
        if (!UMActionMap_New_V2.fileIsLoadedHashmap.get(playerID)) {
            ((SimpleAction) UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.id)).actionPerformed(playerID);
        }
        // Clears the flag so the next press starts from not loaded.
        UMActionMap_New_V2.fileIsLoadedHashmap.put(playerID, false);
    }
}
