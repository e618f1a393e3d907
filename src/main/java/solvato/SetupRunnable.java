/*
 * Setup callback for the loading layer. It hides the layer's contents.
 */
package solvato;

final class SetupRunnable implements Runnable {

    private WebcamSettingsPanel panel;

    SetupRunnable(WebcamSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.loadingLayer.setContentsVisible(false);
    }
};
