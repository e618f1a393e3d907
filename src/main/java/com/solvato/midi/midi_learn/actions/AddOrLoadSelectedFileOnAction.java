/*
 * Handles the press of the add-or-load control by starting the player's load timer from
 * UMActionMap_New_V2, creating the timer on first use.
 */
package com.solvato.midi.midi_learn.actions;

final class AddOrLoadSelectedFileOnAction extends SimpleAction {

    AddOrLoadSelectedFileOnAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {

        if (!UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.containsKey(playerID)) {
            UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.put(playerID, UMActionMap_New_V2.createLoadSelectedPlayListFileTimer(playerID));
        }
        // A repeated press while the timer runs leaves it running rather than starting it again.
        if (!UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.get(playerID).isRunning()) {
            UMActionMap_New_V2.loadSelectedPlayListFileTimerHashmap.get(playerID).start();
        }
    }
}
