package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels adding the files when the dialog window is closed
 */
final class AddFilesWindowListener extends WindowAdapter {

    private AddFilesProgressPanel owner;

    AddFilesWindowListener(AddFilesProgressPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // Closing only asks the worker to cancel; the dialog closes itself after the finished
        // event.
        owner.fileAdder.requestCancel(true);
    }

}
