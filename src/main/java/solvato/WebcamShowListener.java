/*
 * Reacts to the show checkbox being ticked or unticked. For a local source it shows or hides the
 * picker's selected camera. For a network source it connects or disconnects the IP camera.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WebcamShowListener implements ItemListener {

    private WebcamSettingsPanel panel;

    WebcamShowListener(WebcamSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        if (panel.webcamRadio.isSelected()) {
            panel.showWebcam(panel.showWebcamCheck.isSelected(), panel.picker.getSelectedWebcam(), new EmptyRunnable(panel));
        } else if (panel.networkRadio.isSelected()) {
            panel.connectIpCam(panel.showWebcamCheck.isSelected());
        }
    }
};
