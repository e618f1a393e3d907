/*
 * Switches from the licence info view to a rebuilt activation form so that another key file can be
 * entered.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Change licence button.
 *
 */
final class ChangeLicenceListener implements ActionListener {

    private ActivationDialog dialog;

    ChangeLicenceListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.showActivationForm();
    }

}
