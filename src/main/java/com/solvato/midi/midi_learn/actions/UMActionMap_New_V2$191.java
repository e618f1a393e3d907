package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$191 extends SimpleAction {

    UMActionMap_New_V2$191(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // The player ID is passed on; the helper decides which file is added.
        UMActionMap_New_V2.addFileToPlaylist(playerID);
    }
}
