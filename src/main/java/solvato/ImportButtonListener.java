/*
 * Forwards the Import DataBase button to showImportPane, which opens step 3 and starts the import.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener implements ActionListener {

    private DbImporterPanel panel;

    ImportButtonListener(DbImporterPanel panel) {
        this.panel = panel;

    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.showImportPane();
    }
}
