/*
 * Streams one plug-in file per call from its URL, in 8 KB blocks, into a folder below the web
 * downloader's data directory. Listeners get the file name first and then a percentage after each
 * block. A failed or short download is logged and its partial file is deleted.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Downloads plug-in files into their folder below the data directory of the web downloader,
 * telling its listeners the file name and the progress in percent.
 */
public final class Downloader {

    /** DownloadListeners; may be null. */
    public ArrayList listeners;
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Downloads one file; a file that cannot be downloaded completely is removed again.
     *
     * @return true if the file was downloaded
     */
    public final boolean download(PluginFile file) {
        // The file name is the part of the URL after the last slash, so a URL ending in
        // /files/plugin.zip gives plugin.zip.
        String name = file.url.substring(file.url.lastIndexOf('/') + 1);
        File target = new File(new File(WebDownloaderGUI.dataDir, file.folder), name);
        notifyStatus(name);
        try {
            target.getParentFile().mkdirs();
            URLConnection connection = new URL(file.url).openConnection();
            // This is -1 when the server sends no length; in that case no progress is reported and
            // the completeness check below cannot fail.
            long length = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            // For example, 4096 of 8192 bytes gives 50.0 percent.
                            notifyProgress(100.0 * done / length);
                        }
                    }
                    // A stream that ends before the announced length goes to the catch block,
                    // which deletes the partial file and returns false.
                    if (done < length) {
                        throw new IOException("Download incomplete: " + done + " of " + length + " bytes");
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "Download failed: " + file.url, e);
            target.delete();
            return false;
        }
    }

    private void notifyStatus(String status) {
        // When listeners is null, notifications are skipped; otherwise each element is cast to
        // DownloadListener.
        if (listeners != null) {
            for (Object listener : listeners) {
                ((DownloadListener) listener).setStatus(status);
            }
        }
    }

    private void notifyProgress(double progress) {
        if (listeners != null) {
            for (Object listener : listeners) {
                ((DownloadListener) listener).setProgress(progress);
            }
        }
    }
}
