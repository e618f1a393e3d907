/*
 * Wraps a web downloader's info panel in a layout that fills the space, up to 400 pixels wide.
 * refresh asks the info panel to re-read its state.
 */
package solvato;

import com.solvato.webdownloader.InfoPanel;
import com.solvato.webdownloader.WebDownloaderGUI;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class WebDownloaderPanel extends JPanel {
    private InfoPanel infoPanel;
    WebDownloaderGUI downloader;

    public WebDownloaderPanel(WebDownloaderGUI webDownloaderGUI) {
        downloader = webDownloaderGUI;
        // MigLayout insets run top, left, bottom, right, so this leaves 0 above, 15 at each side
        // and 55 below.
        setLayout(new MigLayout("ins 0 15 55 15, wmax 400", "[fill,grow]", "[fill,grow]"));
        infoPanel = new InfoPanel(this);
        add(infoPanel, "grow");
        revalidate();
    }

    public final void refresh() {
        infoPanel.readState();
    }
}
