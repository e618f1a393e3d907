/*
 * Disposes the importer panel's window when the Close button, on which DbImporterPanel registers
 * this listener, is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {

    private DbImporterPanel panel;

    CloseButtonListener(DbImporterPanel panel) {

        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        panel.window.dispose();
    }
}
