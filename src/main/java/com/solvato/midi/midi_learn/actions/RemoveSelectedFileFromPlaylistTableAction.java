/*
 * Passes every call on to the static removeSelectedFileFromPlaylistTable in UMActionMap_New_V2,
 * without the player number.
 */
package com.solvato.midi.midi_learn.actions;

final class RemoveSelectedFileFromPlaylistTableAction extends SimpleAction {

    RemoveSelectedFileFromPlaylistTableAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        UMActionMap_New_V2.removeSelectedFileFromPlaylistTable();
    }
}
