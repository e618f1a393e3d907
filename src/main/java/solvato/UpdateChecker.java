package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Compares the running version with the newest one listed at the update address, a properties
 * file with the key "version" whose location the setting solvato.update.url gives. A newer version
 * is offered on the program's website; asked for, the result is shown either way.
 */
final class UpdateChecker {

    private static Logger logger = Logger.getLogger(UpdateChecker.class.getName());

    UpdateChecker() {
    }

    /**
     * @param interactive true when the user asked, so that "no update" and failures are shown too
     */
    final void runCheck(boolean interactive) {
        TextLookup texts = TextLookup.getInstance();
        SystemPreferences preferences = SystemPreferences.getInstance();
        String address = System.getProperty("solvato.update.url");
        String latest = null;
        if (address != null) {
            try (InputStream in = new URL(address).openStream()) {
                Properties versions = new Properties();
                versions.load(in);
                latest = versions.getProperty("version");
            } catch (IOException e) {
                logger.log(Level.WARNING, "Update check failed: " + address, e);
            }
        }
        if (Thread.currentThread().isInterrupted()) {
            // cancelled from its progress dialog: no answer is shown
            return;
        }
        if (latest == null) {
            if (interactive) {
                Dialogs.showMessage(MainFrame.getInstance(), texts.getString("updates/message[@id='check_failed']"));
            }
        } else if (ServerConfig.compareVersions(latest, preferences.getAppVersion()) > 0) {
            if (DialogHelper.confirm(MainFrame.getInstance(), texts.getString("updates/message[@id='update_available']").replace("$version", latest),
                    preferences.getAppNameAndVersion(), javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
                try {
                    AppDirectories.openUrl(new URL(preferences.getAppWebsite()));
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        } else if (interactive) {
            Dialogs.showMessage(MainFrame.getInstance(), texts.getString("updates/message[@id='no_update']"));
        }
    }
}
