/*
 * Disposes of the chooser's dialog on each action event it is registered for, and touches nothing
 * else of the chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ITunesChooserCancelAction implements ActionListener {
    private ITunesPlaylistChooser chooser;

    ITunesChooserCancelAction(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.dialog.dispose();
    }
}
