/*
 * Loads the file selected in the currently focused table into the given player by passing playerID
 * to the shared action map.
 */
package com.solvato.midi.midi_learn.actions;

final class LoadSelectedFileToPlayerAction extends SimpleAction {

    LoadSelectedFileToPlayerAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        UMActionMap_New_V2.loadSelectedFileFromFocusedTableIntoPlayer(playerID);
    }
}
