package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$192 extends SimpleAction {

    UMActionMap_New_V2$192(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Loads whatever is selected in the currently focused table into the given player.
        UMActionMap_New_V2.loadSelectedFileFromFocusedTableIntoPlayer(playerID);
    }
}
