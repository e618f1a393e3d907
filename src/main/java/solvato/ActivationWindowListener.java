package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for Licence Dialog.
 *
 */
final class ActivationWindowListener extends WindowAdapter {

    private ActivationDialog dialog;

    ActivationWindowListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * activated is read at close time, so the latest Activate press decides between quitting and
     * disposing.
     */
    @Override
    public final void windowClosing(WindowEvent e) {
        /* after a successful activation, closing is handed to the main frame */
        if (dialog.activated) {
            MainFrame.getInstance().quitApplication(true);
        } else {
            dialog.dispose();
        }

    }

}
