/*
 * On click, opens the website address read from SystemPreferences through AppDirectories.openUrl.
 * A malformed address is logged as a warning through the owning AboutDialog's logger instead of
 * being passed on to the caller.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class WebsiteLinkListener implements ActionListener {
    private AboutDialog dialog;

    WebsiteLinkListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        try {
            AppDirectories.openUrl(new URL(SystemPreferences.getInstance().getAppWebsite()));
        } catch (MalformedURLException mex) {
            dialog.logger.log(Level.WARNING, "", mex);
        }
    }
}
