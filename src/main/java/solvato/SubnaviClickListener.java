/*
 * Builds the light controller page's panels if needed, then shows its main panel when the subnavi
 * button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubnaviClickListener implements ActionListener {

    private LightControllerPanel panel;

    SubnaviClickListener(LightControllerPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        this.panel.buildUI();
        this.panel.setCardPanel(this.panel.mainPanel);
    }
}
