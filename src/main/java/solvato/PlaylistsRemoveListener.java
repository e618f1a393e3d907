/*
 * On click, has the playlists widget's group tree remove its selected group; the tree is created
 * in init before this listener is attached.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaylistsRemoveListener implements ActionListener {

    private PlaylistsWidget owner;

    PlaylistsRemoveListener(PlaylistsWidget parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.playlistModel.removeSelectedGroup();
    }
}
