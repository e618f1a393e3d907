/*
 * When the dialog is shown, makes the given button the root pane's default button.
 * MainDialog.showMainPanel installs this listener and replaces any earlier one.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;

final class DefaultButtonListener extends ComponentAdapter {
    private JButton button;
    private MainDialog dialog;

    DefaultButtonListener(MainDialog dialog, JButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void componentShown(ComponentEvent ce) {
        dialog.getRootPane().setDefaultButton(button);
    }
}
