/*
 * A background task that asks the frame's ad panel to start loading remote content and attaches a
 * ReadyStateListener to the returned request. doInBackground returns once the listener is
 * attached, not when loading completes.
 */
package solvato;

import javax.swing.SwingWorker;

import org.jdesktop.http.async.XmlHttpRequest;

final class ContentLoadWorker
    extends SwingWorker {
    private String url;
    final AdFrame frame;

    ContentLoadWorker(AdFrame adFrame,
            String contentUrl) {
        frame = adFrame;
        url = contentUrl;
    }

    @Override
    protected final Object doInBackground() {
        XmlHttpRequest adPanelInput;
        (adPanelInput = frame.adPanel.loadRemoteConent(url)).addReadyStateChangeListener(
                new ReadyStateListener(this, adPanelInput));
        return Boolean.TRUE;
    }
}
