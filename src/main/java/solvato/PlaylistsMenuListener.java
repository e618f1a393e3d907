package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Listener for the playlists menu button; a click shows the playlists' menu above the button.
 */
final class PlaylistsMenuListener implements ActionListener {

    private PlaylistsWidget owner;

    PlaylistsMenuListener(PlaylistsWidget parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The tree's own menu: it acts on the selected group, or adds at the top with none.
        JPopupMenu menu = owner.playlistModel.getComponentPopupMenu();
        menu.show((Component) e.getSource(), 0, -menu.getPreferredSize().height);
    }
}
