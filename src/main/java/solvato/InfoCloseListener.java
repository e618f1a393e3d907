/*
 * Disposes the dialog from the licence info view's Close button, leaving the installed licence and
 * the activation state unchanged.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Info Close Button.
 *
 */
final class InfoCloseListener implements ActionListener {

    private ActivationDialog dialog;

    InfoCloseListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        this.dialog.dispose();
    }

}
