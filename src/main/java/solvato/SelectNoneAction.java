/*
 * Hyperlink action that clears the tick on every loaded playlist in the chooser through
 * selectNone.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectNoneAction extends AbstractAction {
    private ITunesPlaylistChooser chooser;

    SelectNoneAction(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.selectNone();
    }
}
