/*
 * Opens the licence file chooser when the read-only key field is left-clicked, running it as a
 * LicenceFileChooser worker; clicks with other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Listener for field key Click.
 *
 */
final class FileChooserClickListener extends MouseAdapter {

    private ActivationDialog dialog;

    FileChooserClickListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
            LicenceFileChooser worker = new LicenceFileChooser(dialog);
            worker.execute();
        }
    }

}
