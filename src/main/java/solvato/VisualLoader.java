/*
 * Loads visual definitions from XML into Visual objects from two places: URLs listed from the
 * resource jar and the system visuals directory, and files in the user visuals directory.
 * getAllVisuals merges both lists and sorts them, and each entry is parsed by loadVisual through
 * one shared Simple XML Persister. Load failures are logged as warnings rather than thrown.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.visualization.Visual;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 *
 * VisualLoader. Singleton. 
 *
 */
public final class VisualLoader {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static VisualLoader instance = new VisualLoader();
    private final Persister persister;
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * 
     * Constructor. Private since singleton.
     * 
     */
    private VisualLoader() {
        // AnnotationStrategy lets Visual's mapping use Simple's @Convert converters.
        persister = new Persister(new AnnotationStrategy());
    }

    /**
     * 
     * Accessor.
     * 
     * @return instance
     */
    public static VisualLoader getInstance() {
        return instance;
    }

    /**
     * 
     * Fetch list of all user and resource visuals.
     * 
     * @return visual list
     */
    public final ArrayList getAllVisuals() {
        ArrayList visuals = new ArrayList();
        visuals.addAll(getResourceVisuals());
        visuals.addAll(getUserVisuals());
        // Sorts by natural ordering, so Visual must be Comparable; resource and user visuals end
        // up interleaved by that order, not grouped by source.
        Collections.sort(visuals);
        return visuals;
    }

    /**
     * 
     * Fetches list of embedded resource visuals
     * 
     * @return list
     */
    public final ArrayList getResourceVisuals() {
        ArrayList list = new ArrayList();
        ArrayList<URL> visualUrls = MidiMapResolver.listMidiMapUrls(SystemPreferences.getInstance().getResJarFile(), SystemPreferences.getInstance().getVideoVisualsSystemDirectory());
        for (URL visualUrl : visualUrls) {
            // Matched against the lowercased URL path, using only the first extension of the
            // VISUAL filter.
            String urlStr = visualUrl.getFile().toLowerCase();
            if (urlStr.endsWith(FileFilterType.VISUAL.filter.getExtensions()[0])) {
                Visual visual = loadVisual(visualUrl);
                list.add(visual);
            }
        }
        return list;
    }

    /**
     * 
     * Fetches list of user visuals
     * 
     * @return list
     */
    private ArrayList getUserVisuals() {
        ArrayList list = new ArrayList();
        File dir = SystemPreferences.getInstance().getVideoVisualsUserDirectory();
        // A missing user directory, or one that listFiles cannot read, yields an empty list.
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {

                        String ext = MidiMapResolver.getExtension(file.getAbsolutePath());
                        // Extensions come from the BLURB filter and must match exactly, case
                        // included; subdirectories were already skipped above.
                        for (String extension : FileFilterType.BLURB.filter.getExtensions()) {
                            if (ext != null && ext.equals(extension)) {
                                Visual visual = loadVisualFile(file);
                                // Files that fail to parse come back null and are left out.
                                if (visual != null) {
                                    list.add(visual);
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 
     * Load visual file
     * 
     * @param file
     * @return visual object or null
     */
    private Visual loadVisualFile(File file) {
        Visual visual = null;

        try {
            // toURLs turns the file into a URL, so one URL-based parser serves both resources and
            // user files; its IOException is logged and null is returned.
            visual = loadVisual(FileUtils.toURLs(new File[]{file})[0]);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return visual;
    }

    /**
     * 
     * Load visual from url
     * 
     * @param xmlFile
     * @return visual object or null
     */
    public final Visual loadVisual(URL xmlFile) {
        Visual visual = null;
        try {
            // The whole document is read as UTF-8 text before parsing.
            String xmlStr = IOUtils.toString(xmlFile, "UTF-8");
            visual = persister.read(Visual.class, xmlStr);
            // Records the source URL on the parsed visual.
            visual.setXmlFile(xmlFile);
        } catch (Exception ex) {
            // Any exception, from I/O or parsing, is logged with the file path and yields null.
            logger.log(Level.WARNING, String.format("File: %s", xmlFile.getFile()), ex);
        }
        return visual;
    }
}
