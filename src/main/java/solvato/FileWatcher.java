/*
 * Keeps a list of auto-synced media folders, watches each folder's directory for created, deleted
 * and modified entries, and stores the watched folders' keys in SystemPreferences. One instance is
 * built when the class loads. setGroupSyncer must run before addGroup, syncAllGroups or
 * loadAutoSyncedGroups, because each of them calls into that panel. loadAutoSyncedGroups creates
 * the watch service and registers the saved folders, so it has to run before startWatching, which
 * otherwise only logs a warning. WatchLoop then reads the key-to-folder map, the filters, the
 * ignored names and the pending timers held here to schedule syncs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import name.pachler.nio.file.FileSystems;
import name.pachler.nio.file.Path;
import name.pachler.nio.file.Paths;
import name.pachler.nio.file.StandardWatchEventKind;
import name.pachler.nio.file.WatchEvent;
import name.pachler.nio.file.WatchKey;
import name.pachler.nio.file.WatchService;

public final class FileWatcher
{
    private static FileWatcher instance;
    WatchService watchService;
    Logger logger;
    private Thread watcherThread;
    boolean stopped;
    /**
     * Maps each registered WatchKey to its folder and is kept in step with keyByGroup; WatchLoop
     * reads it to find which folder changed.
     */
    HashMap groupByKey;
    /**
     * One Swing timer per folder key, created and restarted by WatchLoop.
     */
    HashMap pendingTimers;
    /**
     * Reverse of groupByKey. A folder present here is already watched, and these folders' keys are
     * what saveAutoSyncedGroups persists.
     */
    private HashMap keyByGroup;
    MusicFilesFilter audioFilter;
    VideoFilesFilter imageFilter;
    /**
     * Base names, without extension, whose change events WatchLoop does not treat as a reason to
     * sync.
     */
    ArrayList ignoredNames;
    FileArchivePanel groupSyncer;
    /**
     * Folders chosen for auto-sync; additions are not checked for duplicates, and removal takes
     * out only the first occurrence.
     */
    private ArrayList autoSyncGroups;
    
    public final void setGroupSyncer(final FileArchivePanel groupSyncer) {
        this.groupSyncer = groupSyncer;
    }
    
    public static FileWatcher getInstance() {
        return FileWatcher.instance;
    }
    
    private FileWatcher() {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.stopped = false;
        this.groupByKey = new HashMap();
        this.pendingTimers = new HashMap();
        this.keyByGroup = new HashMap();
        this.audioFilter = new MusicFilesFilter(false, true);
        this.imageFilter = new VideoFilesFilter(false, true);
        this.ignoredNames = new ArrayList();
        this.autoSyncGroups = new ArrayList(10);
    }
    
    private void addToGroupList(final MediaFolder g) {
        if (g == null) {
            return;
        }
        this.autoSyncGroups.add(g);
    }
    
    /**
     * Lists the folder, registers its watch, opens it through the panel's showGroupEditor and
     * saves the watched set; a null folder only triggers the save.
     */
    public final void addGroup(final MediaFolder g) {
        this.addToGroupList(g);
        this.registerWatch(g);
        if (g != null) {
            this.groupSyncer.showGroupEditor(g);
        }
        this.saveAutoSyncedGroups();
    }
    
    /**
     * Skips null folders, folders without a directory path and folders already in keyByGroup, so
     * calling it twice registers only once. On success the folder is marked expanded. An
     * IOException is logged and leaves both maps untouched.
     */
    private void registerWatch(final MediaFolder g) {
        if (g == null) {
            return;
        }
        if (g.getImagePath() == null) {
            return;
        }
        if (this.keyByGroup.containsKey(g)) {
            return;
        }
        final Path groupPath = Paths.get(g.getImagePath());
        try {
            final WatchKey watchKey = groupPath.register(this.watchService, new WatchEvent.Kind[] { StandardWatchEventKind.ENTRY_CREATE, StandardWatchEventKind.ENTRY_DELETE, StandardWatchEventKind.ENTRY_MODIFY });
            this.groupByKey.put(watchKey, g);
            this.keyByGroup.put(g, watchKey);
            g.setExpanded(true);
        }
        catch (IOException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
    }
    
    /**
     * Null names are ignored, and the same name can be added more than once.
     */
    public final void addIgnoredName(final String iName) {
        if (this.ignoredNames == null || iName == null) {
            return;
        }
        this.ignoredNames.add(iName);
    }
    
    public final void removeIgnoredName(final String iName) {
        if (this.ignoredNames == null || iName == null || !this.ignoredNames.contains(iName)) {
            return;
        }
        this.ignoredNames.remove(iName);
    }
    
    /**
     * The loop thread runs at priority 1, the lowest Thread priority.
     */
    public final void startWatching() {
        if (this.watchService != null) {
            this.watcherThread = new WatchLoop(this);
            this.watcherThread.setPriority(1);
            this.watcherThread.start();
            return;
        }
        this.logger.warning("No watcher!");
    }
    
    /**
     * Hands each auto-sync folder, in list order, to the panel's showGroupEditor.
     */
    public final void syncAllGroups() {
        for (final MediaFolder mediaFolder : (ArrayList<MediaFolder>) this.autoSyncGroups) {
            this.groupSyncer.showGroupEditor(mediaFolder);
        }
    }
    
    public final boolean containsGroup(final MediaFolder mg) {
        return this.autoSyncGroups.contains(mg);
    }
    
    /**
     * Returns true without doing anything when the folder is null or has no directory path.
     * Otherwise it cancels the folder's watch key if one exists, drops both map entries, collapses
     * the folder and returns whether the folder was in the auto-sync list. The set is saved either
     * way.
     */
    public final boolean removeGroup(final MediaFolder g) {
        if (g != null && g.getImagePath() != null) {
            boolean result = true;
            final MediaFolder g2 = g;
            if (g2 != null && g2.getImagePath() != null) {
                final WatchKey key = (WatchKey) this.keyByGroup.get(g2);
                if (key != null) {
                    key.cancel();
                    this.groupByKey.remove(key);
                    this.keyByGroup.remove(g2);
                    g2.setExpanded(false);
                }
            }
            final MediaFolder g3 = g;
            // g3 cannot be null at this point, so the result reduces to whether the list held the
            // folder.
            result &= (g3 == null || this.autoSyncGroups.remove(g3));
            this.saveAutoSyncedGroups();
            return result;
        }
        return true;
    }
    
    /**
     * Joins the folder keys with commas, so keys A and B give "A,B". The order follows HashMap
     * iteration, and only folders with a live watch are included, so a folder whose registration
     * failed is not saved.
     */
    private void saveAutoSyncedGroups() {
        String keys = "";
        final Iterator iterator = this.keyByGroup.keySet().iterator();
        while (iterator.hasNext()) {
            if (!keys.isEmpty()) {
                keys = keys.concat(",");
            }
            keys = keys.concat(((MediaFolder) iterator.next()).getKey());
        }
        SystemPreferences.getInstance().fa_setAutoSyncedGroups(keys);
    }
    
    public final void loadAutoSyncedGroups() {
        final String groupKeys = SystemPreferences.getInstance().fa_getAutoSyncedGroups();
        // Keys with no matching folder in the panel's groups are skipped.
        for (final String key : groupKeys.split(",")) {
            final MediaFolder g = this.groupSyncer.getFileGroups().getGroupByKey(key);
            if (g != null) {
                this.addToGroupList(g);
            }
        }
        // The watch service is created once here and reused on later calls.
        if (this.watchService == null) {
            this.watchService = FileSystems.getDefault().newWatchService();
        }
        // Registers every listed folder; registerWatch skips those already in keyByGroup.
        for (final MediaFolder mediaFolder : (ArrayList<MediaFolder>) this.autoSyncGroups) {
            this.registerWatch(mediaFolder);
        }
    }
    
    static {
        FileWatcher.instance = new FileWatcher();
    }
}
