/*
 * Keeps the advertising widget's info panel sized to the widget. On each resize of the component
 * it listens to, it passes the owner's current width and height on to the panel.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class AdvertisingPanelResizeListener extends ComponentAdapter {

    private AdvertisingWidget owner;

    AdvertisingPanelResizeListener(AdvertisingWidget widget) {
        this.owner = widget;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        owner.infoPanel.setPanelSize(owner.getWidth(), owner.getHeight());
    }
}
