package solvato;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * A Panel to download files.
 *
 */
public final class DownloadPanel extends JPanel implements DownloadListener{
    /**
     * Panel hosting this download panel.
     * @see     #showResult(boolean)
     */
    private WebDownloaderPanel host;
    private Downloader bee;
    private static ArrayList<PluginFile> files = new ArrayList<PluginFile>();
    private JProgressBar progressBar;

    static {
        String os = System.getProperty("os.name").toLowerCase();
        if(os.startsWith("win")) {
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.dll", "plugins"));
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac64.dll", "plugins"));
        } else if(os.startsWith("mac")) {
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.dylib", "plugins"));
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aacintel.dylib", "plugins"));
        } else if(os.startsWith("linux")) {
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.so", "plugins"));
            files.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac64.so", "plugins"));
        }
    }

    /**
     * Creates a new panel to download files.
     * This panel contains a progressbar and some text to show informations
     * to the user.
     * @param   parent  the panel hosting this download panel
     */
    public DownloadPanel(WebDownloaderPanel parent) {
        // remember the host panel
        this.host = parent;

        // layout the panel
        setLayout(new MigLayout("ins 0, flowy", "[fill,grow]", "[][]"));

        // border
        setBorder(PanelBorders.createBorder(" ", this));

        // initially show pretext to download files
        add(new JLabel("<html><h1>Downloading Plugins...</h1></html>"), "");

        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        add(progressBar, "");

        // create the downloader and register this panel as listener
        bee = new Downloader();
        if (bee.listeners == null) {
            bee.listeners = new ArrayList<>();
        }
        bee.listeners.add(this);
    }

    public final void setProgress(double progress) {
        progressBar.setValue((int) progress);
    }

    public final void setStatus(String status) {
        progressBar.setIndeterminate(false);
        progressBar.setString("Downloading " + status + "...");
    }

    public final void showResult(boolean result) {

        //set progress to max when all files are downloaded
        progressBar.setValue(100);

        //reset the whole panel
        host.removeAll();
        host.add(new ResultPanel(host, result), "grow");
        host.revalidate();
        host.repaint();
        host.downloader.packHeight();
    }

    public final void showBusy() {
        progressBar.setIndeterminate(true);
    }

    /**
     * Download all files. After the download the user gets an informative message.
     */
    public final void download() {
        boolean downloadSucceed = true;

        // notify listeners that downloading starts
        if (bee.listeners != null) {
            for (DownloadListener listener : (ArrayList<DownloadListener>) bee.listeners) {
                listener.showBusy();
            }
        }

        if (files != null) {
            for(PluginFile file : files) {
                downloadSucceed &= bee.download(file);
            }
        }

        // notify listeners about the result
        if (bee.listeners != null) {
            for (DownloadListener listener : (ArrayList<DownloadListener>) bee.listeners) {
                listener.showResult(downloadSucceed);
            }
        }
    }
}
