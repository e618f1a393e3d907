/*
 * Disposes the importer panel's window once a window-closed event arrives from the frame
 * DbImporterPanel registers it on.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class OwnerWindowListener extends WindowAdapter {

    private DbImporterPanel panel;

    OwnerWindowListener(DbImporterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        panel.window.dispose();
    }
}
