/*
 * Each press toggles the flag of the row nearest the pointer, as locationToIndex picks it, so a
 * press below the list toggles the last row; an empty list gives -1.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class PlaylistMouseListener extends MouseAdapter {
    private JList list;

    PlaylistMouseListener(ITunesPlaylistChooser chooser, JList list) {
        this.list = list;
    }

    public final void mousePressed(MouseEvent e) {
        int index = list.locationToIndex(e.getPoint());
        if (index != -1) {
            PlaylistItem item = (PlaylistItem) list.getModel().getElementAt(index);
            item.selected = !item.selected;
            list.repaint();
        }
    }
}
