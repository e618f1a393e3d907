/*
 * Disposes the activation dialog when its Close button is pressed; the activation state is left
 * untouched.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Activation Close Button.
 *
 */
final class ActivationCloseListener implements ActionListener {

    private ActivationDialog dialog;

    ActivationCloseListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        this.dialog.dispose();
    }
}
