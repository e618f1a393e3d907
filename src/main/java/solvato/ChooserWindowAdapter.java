/*
 * Disposes the chooser's frame when the user closes its window, without calling approve, so no
 * DIALOG_APPROVED change is fired.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ChooserWindowAdapter extends WindowAdapter {
    private ITunesPlaylistChooser chooser;

    ChooserWindowAdapter(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    public final void windowClosing(WindowEvent e) {
        chooser.dialog.dispose();
    }
}
