/* Stand-in for the native WebKit browser component (com.solvato.jwebkit), which cannot be had: it renders no page, only shows the address it was asked to load. */
package com.solvato.jwebkit;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JWebKit extends JPanel {
    private final List<JWebKitListener> listeners = new ArrayList<>();
    private final JLabel addressLabel = new JLabel("", SwingConstants.CENTER);
    private boolean openExternalLinksInDesktop;

    public JWebKit() {
        super(new BorderLayout());
        add(addressLabel, BorderLayout.CENTER);
    }

    public void setOpenExternalLinksInDesktop(boolean open) {
        this.openExternalLinksInDesktop = open;
    }

    public void addJWebKitListener(JWebKitListener listener) {
        listeners.add(listener);
    }

    public void loadURL(String url) {
        addressLabel.setText(url);
    }

    public void close() {
        listeners.clear();
    }
}
