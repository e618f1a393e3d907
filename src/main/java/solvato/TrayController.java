package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hides the main window to the system tray and brings it back.
 */
final class TrayController {

    private static Logger logger = Logger.getLogger(TrayController.class.getName());

    SystemTray systemTray;
    TrayIcon trayIcon;

    TrayController() {
        if (SystemTray.isSupported()) {
            systemTray = SystemTray.getSystemTray();
            PopupMenu menu = new PopupMenu();
            TrayMenuListener listener = new TrayMenuListener(this);
            for (String command : new String[]{"show_solvato", "next_track", "quit"}) {
                MenuItem item = new MenuItem(TextLookup.getInstance().getString("tray/popupmenu/menuitem[@id='" + command + "']"));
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

    /** Enabled, the main window goes to the tray (minimize to tray); disabled, it comes back. */
    final void setEnabled(boolean enabled) {
        setTrayMode(enabled);
    }
}
