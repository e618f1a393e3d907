package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.PopupMenu;
import java.awt.Robot;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Timer;

/**
 * Hides the main window to the system tray and brings it back, and keeps the screen saver away
 * while enabled.
 */
final class TrayController {

    private static Logger logger = Logger.getLogger(TrayController.class.getName());

    SystemTray systemTray;
    TrayIcon trayIcon;
    private Timer screenSaverGuard;

    TrayController() {
        if (SystemTray.isSupported()) {
            systemTray = SystemTray.getSystemTray();
            PopupMenu menu = new PopupMenu();
            TrayMenuListener listener = new TrayMenuListener(this);
            for (String command : new String[]{"show_solvato", "next_track", "quit"}) {
                MenuItem item = new MenuItem(AppContext4.getInstance().getString("tray/popupmenu/menuitem[@id='" + command + "']"));
                item.setActionCommand(command);
                item.addActionListener(listener);
                menu.add(item);
            }
            trayIcon = new TrayIcon(AppDirectories.getAppIcon(16), SystemPreferences.getInstance().getAppName(), menu);
            trayIcon.addActionListener(new HideToTrayListener(this));
        }
    }

    /**
     * In tray mode the main window is hidden and the icon shown in the tray; out of it the window
     * is shown again.
     */
    final void setTrayMode(boolean trayMode) {
        if (trayMode && systemTray != null) {
            try {
                systemTray.add(trayIcon);
                MainFrame.getInstance().setVisible(false);
            } catch (AWTException e) {
                logger.log(Level.WARNING, "", e);
            }
        } else {
            MainFrame.getInstance().setVisible(true);
            MainFrame.getInstance().toFront();
        }
    }

    /**
     * While enabled, the mouse pointer is set to where it is once a minute, which counts as user
     * activity for the screen saver.
     */
    final void setEnabled(boolean enabled) {
        if (screenSaverGuard == null) {
            screenSaverGuard = new Timer(60000, e -> {
                try {
                    PointerInfo pointer = MouseInfo.getPointerInfo();
                    new Robot().mouseMove(pointer.getLocation().x, pointer.getLocation().y);
                } catch (AWTException | RuntimeException ex) {
                    logger.log(Level.FINE, "", ex);
                }
            });
        }
        if (enabled) {
            screenSaverGuard.start();
        } else {
            screenSaverGuard.stop();
        }
    }
}
