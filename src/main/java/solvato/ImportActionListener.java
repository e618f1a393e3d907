package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener {

    private DbImportStep panel;

    ImportActionListener(DbImportStep panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Starts the import for the panel this listener was created with, each time the action
        // fires.
        DbImportStep.runImport(this.panel);
    }
}
