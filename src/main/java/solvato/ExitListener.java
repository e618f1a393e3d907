package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener on the exit button.
 *
 */
final class ExitListener implements ActionListener {

    ExitListener(WebDownloaderPanel host) {}

    /**
     * Invoked when the button was pressed to end the application.
     * @param   e   the action event that causes this method to be called
     */
    public final void actionPerformed(ActionEvent e) {
        System.exit(0);
    }
}
