/*
 * Opens the URL of a clicked link in the activation form's HTML intro through
 * AppDirectories.openUrl; entered and exited events are ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Listener for Activation Dialog link.
 *
 */
final class ActivationLinkListener implements HyperlinkListener {

    ActivationLinkListener(ActivationDialog dialog) {
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            AppDirectories.openUrl(event.getURL());
        }
    }

}
