/*
 * Hyperlink action that ticks every loaded playlist in the chooser through selectAll on each
 * activation.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectAllAction extends AbstractAction {
    private ITunesPlaylistChooser chooser;

    SelectAllAction(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        chooser.selectAll();
    }
}
