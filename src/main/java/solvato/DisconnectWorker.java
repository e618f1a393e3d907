/*
 * Runs the panel's webcam disconnect on a SwingWorker background thread. showWebcam blocks on
 * get() until this work finishes.
 */
package solvato;

import javax.swing.SwingWorker;

final class DisconnectWorker extends SwingWorker<Object, Object> {

    private WebcamSettingsPanel panel;

    DisconnectWorker(WebcamSettingsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    protected final Object doInBackground() {
        panel.disconnectWebcam();
        return null;
    }

    @Override
    protected final void done() {
    }
};
