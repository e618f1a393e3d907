/*
 * Cancel-button handler: calls the panel's onCancel hook and then disposes its dialog, the same
 * steps as window closing and the dialog's cancel().
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelClickListener implements ActionListener {
    private ConfigDialogPanel owner;

    CancelClickListener(ConfigDialogPanel configDialogPanel) {
        owner = configDialogPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onCancel();
        owner.dialog.dispose();
    }
}
