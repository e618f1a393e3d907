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
        // Lets the user choose the data directory for the panel this listener was created with, each
        // time the action fires.
        DbImportStep.chooseDataDirectory(this.panel);
    }
}
