package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Close button of the failure view.
 *
 */
final class FailedCloseListener implements ActionListener {

    private ActivationDialog dialog;

    FailedCloseListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Disposes without quitting; a failed attempt leaves activated false.
        this.dialog.dispose();
    }

}
