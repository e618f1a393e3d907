/*
 * Hosts the add-files progress panel. Cancelling asks the panel's worker to stop with
 * requestCancel(true), and ok does nothing.
 */
package solvato;

import java.awt.Frame;

final class AddFilesDialog extends BaseDialog {

    private AddFilesProgressPanel owner;

    AddFilesDialog(AddFilesProgressPanel owner, Frame parentFrame) {
        super(parentFrame);
        this.owner = owner;
    }

    @Override
    public final void cancel() {
        owner.fileAdder.requestCancel(true);
    }

    @Override
    public final void ok() {
    }

}
