package solvato;

import java.awt.Desktop;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * The user's folders, and opening web pages, files and folders with the programs of the desktop.
 */
public final class AppDirectories {

    private static Logger logger = Logger.getLogger(AppDirectories.class.getName());

    private AppDirectories() {
    }

    public static File getUserDirectory() {
        return new File(System.getProperty("user.home"));
    }

    public static File getMusicDirectory() {
        File music = new File(getUserDirectory(), "Music");
        return music.isDirectory() ? music : getUserDirectory();
    }

    public static File getDefaultDirectory() {
        return getUserDirectory();
    }

    /**
     * The application icon, scaled to the given size.
     */
    public static Image getAppIcon(Integer size) {
        Image icon = new ImageIcon(AppDirectories.class.getResource("/res/pics/icon/app_icon_128x128.png")).getImage();
        return icon.getScaledInstance(size, size, Image.SCALE_SMOOTH);
    }

    /**
     * Opens the page in the desktop's browser. Failures are logged.
     */
    public static void openUrl(URL url) {
        try {
            Desktop.getDesktop().browse(url.toURI());
        } catch (IOException | URISyntaxException | UnsupportedOperationException e) {
            logger.log(Level.WARNING, "Couldn't open " + url, e);
        }
    }

    public static void browse(URL url) {
        openUrl(url);
    }

    /** Opens the page in the desktop's browser; a failure goes to the caller, which names the site instead. */
    public static void openInBrowser(URL url) throws IOException, URISyntaxException {
        Desktop.getDesktop().browse(url.toURI());
    }

    /**
     * Opens the file or folder with the desktop's program for it; false if that failed.
     */
    public static boolean launchFile(File file) {
        try {
            Desktop.getDesktop().open(file);
            return true;
        } catch (IOException | IllegalArgumentException | UnsupportedOperationException e) {
            logger.log(Level.WARNING, "Couldn't open " + file, e);
            return false;
        }
    }

    public static void openPath(File file) {
        launchFile(file);
    }

    /**
     * Shows the folder of a file, or the folder itself, in the desktop's file manager.
     */
    public static boolean openInExplorer(File file) {
        return launchFile(file.isDirectory() ? file : file.getParentFile());
    }
}
