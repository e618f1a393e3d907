/*
 * Switches to a network camera when its radio button becomes selected. It closes the current
 * camera, removes any local picker, shows the URL and login fields and sets the IP-camera driver.
 * If the show box is ticked, it reconnects at once. Deselect events from the button group are
 * ignored.
 */
package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.ds.ipcam.IpCamDriver;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class IpCamRadioListener implements ItemListener {

        private WebcamSettingsPanel panel;

        IpCamRadioListener(WebcamSettingsPanel panel) {
            this.panel = panel;
        }

        @Override
        public final void itemStateChanged(final ItemEvent evt) {
            if (evt.getStateChange() != ItemEvent.SELECTED) {
                return;
            }

            panel.disconnectWebcam();
            if (panel.picker != null) {
                panel.sourcePanel.remove(panel.picker);
                panel.sourcePanel.doLayout();
            }
            panel.networkPanel.setVisible(true);
            Webcam.setDriver(new IpCamDriver());
            if (panel.showWebcamCheck.isSelected()) {
                panel.connectIpCam(true);
            }
        }
    };
