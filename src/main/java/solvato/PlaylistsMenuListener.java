package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the playlists menu button; a click does nothing.
 */
final class PlaylistsMenuListener implements ActionListener {

    PlaylistsMenuListener(PlaylistsWidget parent) {
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
