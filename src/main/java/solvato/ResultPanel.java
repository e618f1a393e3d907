/*
 * Builds the final screen shown after plugin downloading: a success or failure message naming the
 * application, plus a close button that exits. The close button becomes the host's root-pane
 * default button, so pressing Enter triggers it.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel to show the result of the download.
 *
 */
public final class ResultPanel extends JPanel {

    public ResultPanel(WebDownloaderPanel parent, boolean result) {
        // layout the panel
        setLayout(new MigLayout("ins 0", "fill,grow", "[]20::[]"));

        // border
        setBorder(PanelBorders.createBorder(" ", this));

        String message;
        // The failure text is longer, so its label gets a preferred height of 180 pixels through
        // the h :180: constraint.
        if(result) {
            message = String.format("<html><h1>Plugin successfully downloaded.</h1> <br> Now you are ready to start %s.</html>", WebDownloaderGUI.appName);
            add(new JLabel(message), "cell 0 0");
        } else {
            message = String.format("<html><h1>Failed downloading plugins.</h1>  The AAC/M4A plugin could not be downloaded because of an unspecified error (Do you have an internet connection?). Please go to www.vendor.example and download them manually.<br> Anyway you can start %s without having installed aac plugin.</html>", WebDownloaderGUI.appName);
            add(new JLabel(message), "cell 0 0, h :180:");
        }

        // add button to close the application
        JButton button = new JButton("close");
        // The listener ignores the host panel and calls System.exit(0), ending the whole JVM.
        button.addActionListener(new ExitListener(parent));
        add(button, "cell 0 1, span 2 0, grow 0");

        // set default button
        parent.getRootPane().setDefaultButton(button);
    }
}
