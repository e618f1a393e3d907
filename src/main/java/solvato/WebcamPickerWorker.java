/*
 * Builds the local camera picker. In the background it sets the built-in driver and lists the
 * cameras. Back on the event thread, it replaces the panel's picker, makes the panel listen to it
 * and puts it in source cell 1 0. It then shows the picker's selected camera with a no-op
 * callback.
 */
package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPicker;
import com.github.sarxos.webcam.ds.buildin.WebcamDefaultDriver;

import java.util.List;

import javax.swing.SwingWorker;

final class WebcamPickerWorker extends SwingWorker<Object, Object> {

    private WebcamSettingsPanel panel;
    private List<Webcam> webcams;

    WebcamPickerWorker(WebcamSettingsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    protected final Object doInBackground() {
        Webcam.setDriver(new WebcamDefaultDriver());
        // The cameras are looked up here, off the event thread; done() builds the picker of them.
        webcams = Webcam.getWebcams();
        return null;
    }

    @Override
    protected final void done() {
        if (panel.picker != null) {
            // Detaching the panel keeps the replaced picker from driving camera switches.
            panel.picker.removeItemListener(panel);
        }
        panel.picker = new WebcamPicker(webcams);
        panel.picker.addItemListener(panel);
        panel.sourcePanel.add(panel.picker, "cell 1 0, grow, wmin 10");
        panel.sourcePanel.doLayout();
        panel.showWebcam(true, panel.picker.getSelectedWebcam(), new EmptyRunnable(panel));
    }
};
