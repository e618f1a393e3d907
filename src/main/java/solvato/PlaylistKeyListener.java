/*
 * Space toggles the selected flag of the playlist row highlighted in the list and repaints; any
 * other key, or no highlighted row (index -1), changes nothing.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

final class PlaylistKeyListener extends KeyAdapter {
    private JList list;

    PlaylistKeyListener(ITunesPlaylistChooser chooser, JList list) {
        this.list = list;
    }

    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            int index = list.getSelectedIndex();
            if (index != -1) {
                PlaylistItem item = (PlaylistItem) list.getModel().getElementAt(index);
                item.selected = !item.selected;
                list.repaint();
            }
        }
    }
}
