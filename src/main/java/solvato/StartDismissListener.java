/*
 * Disposes the dialog from the success view's Start button, which is shown when the dialog was
 * opened with a key path.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Activation Dialog.
 *
 */
final class StartDismissListener implements ActionListener {

    private ActivationDialog dialog;

    StartDismissListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
