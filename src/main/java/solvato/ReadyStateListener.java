/*
 * Watches an asynchronous request's ready state. Once it reaches LOADED without an exception, it
 * resizes the ad frame to the width and height of the panel's loaded image. Other states, a failed
 * request and a null image are ignored.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.XmlHttpRequest;

final class ReadyStateListener implements PropertyChangeListener {
    private XmlHttpRequest request;
    private ContentLoadWorker worker;

    ReadyStateListener(ContentLoadWorker contentLoadWorker, XmlHttpRequest input) {
        worker = contentLoadWorker;
        request = input;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        Image contentImage;
        if (AsyncHttpRequest.ReadyState.OPEN != (event.getNewValue())) {
            if (AsyncHttpRequest.ReadyState.LOADED == (event.getNewValue())) {
                if (request.getException() == null) if ((contentImage = (worker.frame.adPanel
                        .getContentImage())) != null) worker.frame.resizeToPanel(
                                contentImage.getWidth(null),
                                contentImage.getHeight(null));
            }
        }
    }
}
