package solvato;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File name helpers for MIDI maps and other resource files.
 */
public final class MidiMapResolver {

    private static final Logger logger = Logger.getLogger(MidiMapResolver.class.getName());

    private MidiMapResolver() {
    }

    /**
     * Lists the files of a resource directory, such as "res/midi/midimaps", inside the program's
     * resource location, which is either a jar file or a plain directory.
     */
    public static ArrayList<URL> listMidiMapUrls(File resLocation, String directory) {
        ArrayList<URL> urls = new ArrayList<URL>();
        try {
            if (resLocation.isDirectory()) {
                File[] files = new File(resLocation, directory).listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            urls.add(file.toURI().toURL());
                        }
                    }
                }
            } else if (resLocation.isFile()) {
                String prefix = directory.endsWith("/") ? directory : directory + "/";
                JarFile jar = new JarFile(resLocation);
                try {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.isDirectory() && entry.getName().startsWith(prefix)) {
                            urls.add(new URL("jar:" + resLocation.toURI().toURL() + "!/" + entry.getName()));
                        }
                    }
                } finally {
                    jar.close();
                }
            }
        } catch (MalformedURLException ex) {
            logger.log(Level.WARNING, "", ex);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return urls;
    }

    /**
     * Returns the extension of a file name without the dot, or null if it has none.
     */
    public static String getExtension(String fileName) {
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? null : name.substring(dot + 1);
    }

    /**
     * Returns a file name without its extension, e.g. "mixer" for "mixer.xml".
     */
    public static String resolveFileName(String fileName) {
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }
}
