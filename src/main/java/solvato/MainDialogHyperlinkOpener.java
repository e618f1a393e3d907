/*
 * Opens a link from the main dialog when it is clicked; hover enter and exit events are ignored,
 * and the dialog argument is not kept.
 */
package solvato;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class MainDialogHyperlinkOpener implements HyperlinkListener {
    MainDialogHyperlinkOpener(MainDialog mainDialog) {}

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent hle) {
        if (hle.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
            URL url = hle.getURL();
            AppDirectories.openUrl(url);
        }
    }
}
