/*
 * Opens a camera or hides the preview in two phases. In the background, when showing, it sets the
 * view size to VGA and opens the camera if closed. On the event thread it adds and starts a
 * WebcamPanel, records the panel and camera on the settings panel and passes the camera to the
 * frame source. When hiding, it only hides the loading layer. In both cases it then runs the
 * callback, hides the loading pane and stores the show flag in preferences and in the checkbox.
 */
package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamLockException;
import com.github.sarxos.webcam.WebcamPanel;
import com.github.sarxos.webcam.WebcamResolution;

import java.util.logging.Level;

import javax.swing.SwingWorker;

final class WebcamShowWorker extends SwingWorker<Object, Object> {

    private boolean show;
    private Webcam webcam;
    private Runnable callback;
    private WebcamSettingsPanel panel;

    WebcamShowWorker(WebcamSettingsPanel panel, boolean show, Webcam webcam, Runnable callback) {
        super();
        this.panel = panel;
        this.show = show;
        this.webcam = webcam;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground() {
        if (show) {
            webcam.setViewSize(WebcamResolution.VGA.getSize());
            if (!webcam.isOpen()) {
                try {
                    webcam.open();
                } catch (WebcamLockException e) {
                    // A lock failure is only logged, and done() still builds a viewer for the
                    // camera.
                    panel.logger.log(Level.WARNING, "", e);
                }
            }
        }
        return null;
    }

    @Override
    protected final void done() {
        if (show) {
            final WebcamPanel viewer = new WebcamPanel(webcam, false);
            panel.previewPanel.add(viewer);
            panel.previewPanel.doLayout();
            viewer.setFPSDisplayed(true);
            panel.webcamPanel = viewer;
            panel.webcam = webcam;
            if (panel.webcamPanel != null) {
                panel.webcamPanel.start();
            }
            WebcamFrameSource.getInstance().setWebcam(webcam);
        } else {
            panel.loadingLayer.setVisible(false);
        }
        panel.doLayout();
        panel.repaint();
        if (callback != null) {
            callback.run();
        }
        panel.loadingLayer.showLoadingPane(false);
        panel.prefs.setShowWebcam(show);
        panel.showWebcamCheck.getModel().setSelected(show);
    }
};
