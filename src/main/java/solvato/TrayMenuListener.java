/*
 * Handles tray menu commands by their action command string; unknown commands and
 * switch_to_minimode do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayMenuListener implements ActionListener {

    private TrayController controller;

    TrayMenuListener(TrayController controller) {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        String action = evt.getActionCommand();
        if ("quit".equals(action)) {
            // The icon leaves the tray only when quitApplication returns true; otherwise it stays.
            boolean reallyQuit = MainFrame.getInstance().quitApplication(false);
            if (reallyQuit) {
                controller.systemTray.remove(controller.trayIcon);
            }
        } else if ("show_solvato".equals(action)) {
            // Removes the tray icon first, then makes the main frame visible and raises it.
            controller.systemTray.remove(controller.trayIcon);
            MainFrame.getInstance().setVisible(true);
            MainFrame.getInstance().toFront();
        } else if ("switch_to_minimode".equals(action)) {
            // no action for this command
        } else if ("next_track".equals(action)) {
            AutoDjManager.getInstance().startNextFile();
        }

    }
}
