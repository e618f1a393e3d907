/*
 * Removes the controller's tray icon from its system tray, then calls setTrayMode(false) on the
 * controller.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideToTrayListener implements ActionListener {

    private TrayController controller;

    HideToTrayListener(TrayController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        controller.systemTray.remove(controller.trayIcon);
        controller.setTrayMode(false);
    }
}
