/* Stand-in for the native embedded browser component (com.solvato.umjbrowser), which cannot be had: it renders no page, only shows the address it was asked to load. */
package com.solvato.umjbrowser;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class UMJBrowser extends JPanel {
    private final JLabel addressLabel = new JLabel("", SwingConstants.CENTER);

    public UMJBrowser(String title) {
        super(new BorderLayout());
        setName(title);
        add(addressLabel, BorderLayout.CENTER);
    }

    public void loadURL(String url) {
        addressLabel.setText(url);
    }
}
