/*
 * Opens one URL string through AppDirectories; AppRequestSender runs it on the Swing event thread.
 * A string that is not a valid URL is logged as a warning through the sender's logger.
 */
package solvato;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class OpenUrlTask implements Runnable {
    private String url;
    private AppRequestSender sender;

    OpenUrlTask(final AppRequestSender sender, final String url) {
        this.sender = sender;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            AppDirectories.openUrl(new URL(url));
        } catch (MalformedURLException e) {
            sender.logger.log(Level.WARNING, "", e);
        }
    }


}
