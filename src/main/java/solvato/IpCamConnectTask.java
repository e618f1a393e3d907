/*
 * A callback run once a network camera's preview is up. It stores the device on the panel, then
 * saves the URL and login to preferences.
 */
package solvato;

import com.github.sarxos.webcam.ds.ipcam.IpCamDevice;

final class IpCamConnectTask implements Runnable {

        private IpCamDevice device;
        private WebcamSettingsPanel panel;

        IpCamConnectTask(WebcamSettingsPanel panel, IpCamDevice device) {
            this.panel = panel;
            this.device = device;
        }

        @Override
        public final void run() {
            panel.ipCamDevice = device;
            panel.saveSettings();
        }
    };
