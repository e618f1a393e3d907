/* Stand-in for the advertising panel (com.solvato.widgets.advertising), whose ad service cannot be had: it fetches no ads and shows none; it only keeps the sizes it is given. */
package com.solvato.widgets.advertising;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JPanel;

import org.jdesktop.http.async.XmlHttpRequest;

public class InfoPanelSwingXWSNew extends JPanel {
    private final Dimension wholePanelSize = new Dimension();

    public void init() {
    }

    public void setWholePanelSize(int width, int height) {
        wholePanelSize.setSize(width, height);
        setPreferredSize(new Dimension(wholePanelSize));
    }

    public void setPanelSize(int width, int height) {
        setSize(width, height);
    }

    /** No ad service: the request is created for the address but never sent. */
    public XmlHttpRequest loadRemoteConent(String url) {
        return new XmlHttpRequest();
    }

    /** No ad has been loaded. */
    public Image getContentImage() {
        return null;
    }
}
