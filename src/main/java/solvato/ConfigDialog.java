/*
 * A dialog that hosts a ConfigDialogPanel. cancel() runs the panel's onCancel hook and disposes
 * the dialog, while ok() only calls apply and leaves the dialog open.
 */
package solvato;

import java.awt.Frame;

final class ConfigDialog extends BaseDialog {
    private ConfigDialogPanel owner;

    ConfigDialog(ConfigDialogPanel configDialogPanel, Frame frame) {
        super(frame);
        owner = configDialogPanel;
    }

    @Override
    public final void cancel() {
        owner.onCancel();
        owner.dialog.dispose();
    }

    @Override
    public final void ok() {
        owner.apply();
    }
}
