package solvato;

import java.awt.Window;

/**
 * Import from the database of other DJ software: opens the importer wizard, in which the user
 * chooses the software, the database file and then imports.
 */
final class ImportOptionsDialog {

    ImportOptionsDialog(Window owner) {
    }

    public final void setVisible(boolean visible) {
        if (visible) {
            new DbImporterPanel(null);
        }
    }
}
