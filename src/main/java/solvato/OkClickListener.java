/*
 * OK-button handler: calls the panel's onOk hook and then disposes its dialog, which the dialog's
 * own ok() does not do.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkClickListener implements ActionListener {
    private ConfigDialogPanel owner;

    OkClickListener(ConfigDialogPanel configDialogPanel) {
        owner = configDialogPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onOk();
        owner.dialog.dispose();
    }
}
