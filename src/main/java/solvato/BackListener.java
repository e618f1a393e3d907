/*
 * Goes from the failure view back to the activation form, rebuilding it from the saved order
 * number and licence path.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Back button.
 *
 */
final class BackListener implements ActionListener {

    private ActivationDialog dialog;

    BackListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.showActivationForm();
    }
}
