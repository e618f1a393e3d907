package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Keeps the bounds of the program's windows, by window name, in windows.xml of the data
 * directory, so each window opens where it was closed.
 */
public final class WindowRegistry {

    private static WindowRegistry instance;

    public Logger logger = Logger.getLogger(WindowRegistry.class.getName());
    /** One child per window name, with the attributes x, y, width and height. */
    public Element rootElement;
    /** The windows whose bounds are saved by saveWindowStates. */
    public ArrayList windows = new ArrayList();
    private File file;

    private WindowRegistry(File directory) {
        file = new File(directory, "windows.xml");
        rootElement = new Element("windows");
        if (file.exists()) {
            try {
                rootElement = (Element) new SAXBuilder().build(file).getRootElement().detach();
            } catch (JDOMException | IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    public static synchronized WindowRegistry getInstance() {
        if (instance == null) {
            instance = new WindowRegistry(SystemPreferences.getInstance().getUMDataDirectory());
        }
        return instance;
    }

    /**
     * The registry of the window bounds saved in the directory.
     */
    public static synchronized WindowRegistry forDirectory(File directory) {
        if (instance == null || !instance.file.getParentFile().equals(directory)) {
            instance = new WindowRegistry(directory);
        }
        return instance;
    }

    /** Reads the saved window bounds of the directory. */
    public static void loadPresets(File directory) {
        forDirectory(directory);
    }

    /**
     * Gives the window its saved bounds, or saves its current ones when it has none yet, and
     * keeps it for saveWindowStates.
     */
    public void register(Window window) {
        Element element = rootElement.getChild(window.getName());
        if (element == null) {
            storeBounds(window);
        } else {
            try {
                window.setBounds(element.getAttribute("x").getIntValue(), element.getAttribute("y").getIntValue(),
                        element.getAttribute("width").getIntValue(), element.getAttribute("height").getIntValue());
            } catch (DataConversionException | NullPointerException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public void storeBounds(Window window) {
        Element element = rootElement.getChild(window.getName());
        if (element == null) {
            rootElement.addContent(element = new Element(window.getName()));
        }
        Rectangle bounds = window.getBounds();
        element.setAttribute("x", String.valueOf(bounds.x));
        element.setAttribute("y", String.valueOf(bounds.y));
        element.setAttribute("width", String.valueOf(bounds.width));
        element.setAttribute("height", String.valueOf(bounds.height));
    }

    /** Stops keeping the bounds of the windows, for instance while one is in fullscreen. */
    public void releaseAll() {
        windows.clear();
    }

    /**
     * Saves the bounds of the kept windows to windows.xml.
     */
    public void saveWindowStates() {
        for (Object window : windows) {
            storeBounds((Window) window);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document((Element) rootElement.clone()), out);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }
}
