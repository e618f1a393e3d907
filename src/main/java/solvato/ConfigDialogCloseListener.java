/*
 * Treats closing the config dialog's window as a cancel: the panel's onCancel hook runs, then the
 * dialog is disposed, just as with the Cancel button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ConfigDialogCloseListener extends WindowAdapter {
    private ConfigDialogPanel owner;

    ConfigDialogCloseListener(ConfigDialogPanel configDialogPanel) {
        owner = configDialogPanel;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        owner.onCancel();
        owner.dialog.dispose();
    }
}
