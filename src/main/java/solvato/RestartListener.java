/*
 * For the Restart button: if the main frame exists, the dialog is closed and the frame restarts
 * the application; otherwise the process exits with status 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Restart button.
 *
 */
final class RestartListener implements ActionListener {

    private ActivationDialog dialog;

    RestartListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Main frame is already running
        if (MainFrame.instance != null) {
            dialog.dispose();
            MainFrame.getInstance().restartApplication();
        } else {
            System.exit(0);
        }
    }

}
