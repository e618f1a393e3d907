/*
 * Makes the Connect button tick the show-webcam checkbox. That box's item listener then connects
 * the chosen source, but only if the box was unticked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectActionListener implements ActionListener {

        private WebcamSettingsPanel panel;

        ConnectActionListener(WebcamSettingsPanel panel) {
            this.panel = panel;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            panel.showWebcamCheck.setSelected(true);
        }
    };
