/*
 * Scroll pane for the playlist table; it ignores the panel argument, and updateUI only calls the
 * superclass.
 */
package solvato;

import java.awt.Component;

final class PlaylistScrollPane extends DualScrollPane {

    PlaylistScrollPane(PlaylistPanel playlistPanel, Component component) {
        super(component);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }
}
