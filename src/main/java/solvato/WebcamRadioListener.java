package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WebcamRadioListener implements ItemListener {

    private WebcamSettingsPanel panel;

    WebcamRadioListener(WebcamSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent evt) {
        // Deselection is ignored, so only switching to the local camera rebuilds the picker.
        if (evt.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        // The loading pane shows, and the network fields hide, while the worker looks for cameras.
        panel.loadingLayer.showLoadingPane(true);
        panel.networkPanel.setVisible(false);
        new WebcamPickerWorker(panel).execute();
    }
};
