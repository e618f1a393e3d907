/*
 * Adds the selected file to the given player's playlist by handing the player id to
 * UMActionMap_New_V2.
 */
package com.solvato.midi.midi_learn.actions;

final class AddSelectedFileToPlaylistAction extends SimpleAction {

    AddSelectedFileToPlaylistAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        UMActionMap_New_V2.addFileToPlaylist(playerID);
    }
}
