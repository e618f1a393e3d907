/*
 * Handles the demo dialog's website link by opening the website address from SystemPreferences,
 * which is the same value the link shows as its text. A malformed address is logged as a warning
 * through the dialog's logger and not thrown further.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class OpenWebsiteListener implements ActionListener {

    private DemoStartDialog dialog;

    OpenWebsiteListener(final DemoStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ge) {
        // open app website
        try {
            AppDirectories.openUrl(new URL(SystemPreferences.getInstance().getAppWebsite()));
        } catch (final MalformedURLException exc) {
            dialog.logger.log(Level.WARNING, "", exc);
        }

    }
}
