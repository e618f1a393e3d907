/*
 * Removes the selected tracks from the panel's playlist table when the remove button fires,
 * passing false to removeTracks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveActionListener implements ActionListener {

    private PlaylistPanel playlist;

    RemoveActionListener(PlaylistPanel playlistPanel) {
        this.playlist = playlistPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.playlist.getPlaylistTable().removeTracks(false);
    }
}
