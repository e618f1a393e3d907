/*
 * Each time the add button fires, builds a new add popup for the playlist table and shows it below
 * that button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogListener implements ActionListener {

    private PlaylistPanel playlist;

    OpenDialogListener(PlaylistPanel playlistPanel) {
        this.playlist = playlistPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AddButtonPopupMenu menu;
        (menu = new AddButtonPopupMenu(this.playlist.getPlaylistTable())).showBelow(this.playlist.addButton);
    }
}
