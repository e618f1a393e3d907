/*
 * Opens the playlist table's own context menu when the menu button fires, anchored to the table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class ButtonPopupListener implements ActionListener {

    private PlaylistPanel owner;

    ButtonPopupListener(PlaylistPanel playlistPanel) {
        this.owner = playlistPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        JPopupMenu menu;
        (menu = this.owner.getPlaylistTable().getComponentPopupMenu()).setInvoker(this.owner.getPlaylistTable());
        // The menu appears at the table's left edge, at y equal to the table's preferred height.
        menu.show(this.owner.getPlaylistTable(), 0, this.owner.getPlaylistTable().getPreferredSize().height);
    }
}
