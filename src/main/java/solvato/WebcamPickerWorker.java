package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPicker;
import com.github.sarxos.webcam.ds.buildin.WebcamDefaultDriver;

import javax.swing.SwingWorker;

/**
 * Rebuilds the local camera picker with the built-in driver, then shows the picker's selected
 * camera.
 */
final class WebcamPickerWorker extends SwingWorker<Object, Object> {

    private WebcamSettingsPanel panel;

    WebcamPickerWorker(WebcamSettingsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    protected final Object doInBackground() {
        panel.loadingLayer.showLoadingPane(true);
        panel.networkPanel.setVisible(false);
        if (panel.picker != null) {
            // The old picker is detached first so it cannot trigger another show.
            panel.picker.removeItemListener(panel);
        }
        Webcam.setDriver(new WebcamDefaultDriver());
        panel.picker = new WebcamPicker();
        panel.picker.addItemListener(panel);
        return null;
    }

    @Override
    protected final void done() {
        // Runs on the event thread. The picker goes into the cell that sourcePanel leaves empty
        // for it.
        panel.sourcePanel.add(panel.picker, "cell 1 0, grow, wmin 10");
        panel.sourcePanel.doLayout();
        panel.showWebcam(true, panel.picker.getSelectedWebcam(), new EmptyRunnable(panel));
    }
};
