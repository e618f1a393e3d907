/*
 * Keeps a whole Preferences tree in one properties file. The factory loads the file once when it
 * is built, and every node reads and writes the one shared Properties table. Flushing a node
 * writes the whole table back to the file. A key is stored under its node's absolute path plus "/"
 * plus the key name, so the nodes are not saved separately: they are rebuilt from the stored key
 * names. No change reaches the file until a flush.
 */
package com.solvato.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import solvato.ProgramInfo;

/**
 * Preferences kept in one properties file, for a sandboxed Mac where the platform store cannot be
 * used. The file lies in the user's home, in a folder named after the application; keys are stored
 * as "node path" + "/" + key.
 */
public class FilePreferencesFactory implements PreferencesFactory {

    private final File file;
    /**
     * The only copy of the stored keys; all nodes share it, and store writes it out whole.
     */
    private final Properties properties = new Properties();
    private Preferences root;

    private FilePreferencesFactory(File file) {
        this.file = file;
        // A missing file leaves the table empty, so a first run starts with no keys.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                // an unreadable file starts empty
            }
        }
    }

    public static FilePreferencesFactory create(ProgramInfo appContext) {
        // For an application named "MyApp" this gives <home>/.myapp/preferences.properties; store
        // creates the folder on the first flush.
        return new FilePreferencesFactory(new File(System.getProperty("user.home"),
                "." + appContext.getName().toLowerCase() + File.separator + "preferences.properties"));
    }

    @Override
    public synchronized Preferences userRoot() {
        // Made lazily under the factory's lock, so every caller gets the same root and therefore
        // the same tree.
        if (root == null) {
            root = new FileNode(null, "");
        }
        return root;
    }

    @Override
    public Preferences systemRoot() {
        // System and user settings share one tree and one file.
        return userRoot();
    }

    synchronized void store() throws BackingStoreException {
        // Creates the application folder if it is missing, since FileOutputStream cannot create
        // it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            // Wrapped so that flush callers get the BackingStoreException that the Preferences API
            // declares.
            throw new BackingStoreException(e);
        }
    }

    private final class FileNode extends AbstractPreferences {

        /**
         * Holds the children made so far, so childSpi returns the same node for a name; a child
         * that has no keys yet is known only from this map.
         */
        private final Map<String, FileNode> children = new HashMap<String, FileNode>();

        FileNode(FileNode parent, String name) {
            super(parent, name);
        }

        private String prefix() {
            // The root's absolute path is "/", so its keys are "/key", and a child "/a" has keys
            // "/a/key".
            return "/".equals(absolutePath()) ? "/" : absolutePath() + "/";
        }

        @Override
        protected void putSpi(String key, String value) {
            properties.setProperty(prefix() + key, value);
        }

        @Override
        protected String getSpi(String key) {
            return properties.getProperty(prefix() + key);
        }

        @Override
        protected void removeSpi(String key) {
            properties.remove(prefix() + key);
        }

        @Override
        protected void removeNodeSpi() {
            // Removes only this node's own keys; AbstractPreferences removes the children before
            // it calls this.
            for (String key : keysSpi()) {
                removeSpi(key);
            }
            ((FileNode) parent()).children.remove(name());
        }

        @Override
        protected String[] keysSpi() {
            TreeSet<String> keys = new TreeSet<String>();
            for (String name : properties.stringPropertyNames()) {
                // A key belongs directly to this node when no further '/' follows the prefix: for
                // node "/a", "/a/x" gives "x", while "/a/b/x" belongs to child b.
                if (name.startsWith(prefix()) && name.indexOf('/', prefix().length()) < 0) {
                    keys.add(name.substring(prefix().length()));
                }
            }
            return keys.toArray(new String[0]);
        }

        @Override
        protected String[] childrenNamesSpi() {
            TreeSet<String> names = new TreeSet<String>(children.keySet());
            for (String name : properties.stringPropertyNames()) {
                int end;
                // The text up to the next '/' is a child name: for node "/a", "/a/b/x" gives "b".
                // The TreeSet drops duplicates and merges the names with the children held in
                // memory.
                if (name.startsWith(prefix()) && (end = name.indexOf('/', prefix().length())) > 0) {
                    names.add(name.substring(prefix().length(), end));
                }
            }
            return names.toArray(new String[0]);
        }

        @Override
        protected AbstractPreferences childSpi(String name) {
            FileNode child = children.get(name);
            if (child == null) {
                child = new FileNode(this, name);
                children.put(name, child);
            }
            return child;
        }

        @Override
        protected void syncSpi() {
        }

        @Override
        protected void flushSpi() throws BackingStoreException {
            // Writes every node's keys, not only this node's.
            store();
        }
    }
}
