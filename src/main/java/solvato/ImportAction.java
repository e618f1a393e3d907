/*
 * Import-button listener that passes each click to the chooser's approve, which fires
 * DIALOG_APPROVED and then disposes the frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportAction implements ActionListener {
    private ITunesPlaylistChooser chooser;

    ImportAction(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.approve();
    }
}
