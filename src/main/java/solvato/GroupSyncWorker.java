/*
 * Compares one media folder tree in the background against disk, or against an iTunes playlist,
 * and returns the differences as a list of add and remove actions without applying them.
 * doInBackground walks the tree through the recursive syncGroup and reports progress and a final
 * task_done event as property changes. On Windows a missing file or folder is first checked
 * against its drive root, and the user is asked whether to keep entries on an absent drive. cancel
 * sets a volatile flag that syncGroup checks between steps, so a cancelled run returns the actions
 * gathered so far.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;

public final class GroupSyncWorker extends SwingWorker
{
    Logger logger;
    /**
     * Folders entered so far; with totalFiles it forms the SyncProgress payload.
     */
    private int visitedCount;
    private int totalFiles;
    private CueRegistry library;
    private MediaFolder group;
    private SupportedFilesFilter fileFilter;
    /**
     * Null until the drive dialog has run. Once set, true keeps entries on a missing drive and
     * false lets them be removed, for every later check in this worker.
     */
    Boolean driveAnswer;
    private volatile boolean cancelled;
    
    public GroupSyncWorker(final MediaFolder iGroup) {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.visitedCount = 0;
        this.totalFiles = 0;
        this.driveAnswer = null;
        this.cancelled = false;
        this.fileFilter = new SupportedFilesFilter(true, false, true);
        this.group = iGroup;
        this.library = CueRegistry.getInstance();
    }
    
    /**
     * On success task_done goes from false to true. On any Throwable the error is logged,
     * task_done goes from true to false, and the partial list is still returned.
     */
    protected final Object doInBackground() {
        final ArrayList syncActions = new ArrayList();
        try {
            this.logger.info("Synchronising FileArchive group =" + this.group);
            this.syncGroup(this.group, syncActions);
            this.firePropertyChange("task_done", false, true);
        }
        catch (Throwable e) {
            this.logger.log(Level.WARNING, "", e);
            this.firePropertyChange("task_done", true, false);
        }
        return syncActions;
    }
    
    /**
     * Each call counts one visited folder, and totalFiles grows by each folder's indexed file
     * count. For example, a root with 10 indexed files and one known child with 5 reports (1,0),
     * (1,10), (2,10) and (2,15). Null folders and the play history folder add nothing after the
     * first event.
     */
    private void syncGroup(final MediaFolder group, final ArrayList syncActions) {
        ++this.visitedCount;
        this.firePropertyChange("progress", null, new SyncProgress(this, this.visitedCount, this.totalFiles));
        if (group != null && !group.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
            // Playlist folders store "ITUNES-PLAYLIST:" followed by a numeric playlist id as their
            // path.
            if (group.getImagePath() != null && group.getImagePath().startsWith("ITUNES-PLAYLIST:")) {
                final ITunesLibrary il = ITunesLibrary.getInstance();
                il.load();
                new Stopwatch(true);
                final String iTunesPL = group.getImagePath().replace("ITUNES-PLAYLIST:", "");
                // Stays -1 when the id is not a number, and the playlist lookup then runs with -1.
                int iTunesPlaylistId = -1;
                try {
                    iTunesPlaylistId = Integer.valueOf(iTunesPL);
                }
                catch (NumberFormatException e2) {
                    this.logger.log(Level.WARNING, "", e2);
                }
                final ArrayList iTunesTracks = il.getPlaylistTracks(iTunesPlaylistId);
                // Folder tracks that no playlist item matches by file path become removals.
                final ArrayList existingItems = this.library.getFiles(group);
                if (existingItems != null) {
                    for (final AudioTrack t : (ArrayList<AudioTrack>) existingItems) {
                        final boolean fileExists = CollectionUtils.exists(iTunesTracks, new MatchingTrackPredicate(this, t));
                        if (!fileExists) {
                            syncActions.add(new RemoveFileAction(t));
                        }
                    }
                }
                if (iTunesTracks != null) {
                    // Items whose path cannot be converted are logged and skipped; the rest, when
                    // no folder track has the same path, become additions of a new AudioTrack.
                    for (final MediaItem mi : (ArrayList<MediaItem>) iTunesTracks) {
                        String filePath = null;
                        try {
                            filePath = mi.getFilePath();
                        }
                        catch (URISyntaxException e3) {
                            this.logger.log(Level.WARNING, "", e3);
                            continue;
                        }
                        final boolean fileIsScanned = CollectionUtils.exists(existingItems, new FilePathPredicate(this, filePath));
                        if (!fileIsScanned) {
                            final AudioTrack t2 = new AudioTrack(filePath);
                            syncActions.add(new AddFileAction(t2, group));
                        }
                    }
                }
            }
            else {
                // The recordings and YouTube folders follow the directories set in preferences; a
                // differing stored path is replaced and saved to the index before the scan.
                if (group.getImagePath() != null && group.getKey().equals(SystemGroup.RECORDINGS.getId())) {
                    if (!group.getImagePath().equals(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory())) {
                        group.setImagePath(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory());
                        CueRegistry.getInstance().getIndex().saveGroup(group);
                    }
                }
                else if (group.getImagePath() != null && group.getKey().equals(SystemGroup.YOUTUBE.getId()) && !group.getImagePath().equals(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath())) {
                    group.setImagePath(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
                    CueRegistry.getInstance().getIndex().saveGroup(group);
                }
                final ArrayList childGroups = this.library.getIndex().getChildGroups(group.getKey());
                final ArrayList existingFiles = this.library.getIndex().getFilePaths(group);
                // Indexed files that no longer exist become removals; on Windows
                // checkDriveAvailable can stop this when the file's drive is missing.
                if (existingFiles != null) {
                    this.totalFiles += existingFiles.size();
                    this.firePropertyChange("progress", null, new SyncProgress(this, this.visitedCount, this.totalFiles));
                    for (final String s : (ArrayList<String>) existingFiles) {
                        final String fileName;
                        if (s != null && !new File(fileName = s).exists()) {
                            boolean checkExists = true;
                            if (PlatformCheck.isWindows()) {
                                checkExists = this.checkDriveAvailable(new File(fileName));
                            }
                            if (checkExists) {
                                syncActions.add(new RemoveFileAction(this.library.getIndex().getFile(fileName)));
                            }
                        }
                        // Cancellation is checked after each indexed file, so a long index stops
                        // promptly.
                        if (this.cancelled) {
                            return;
                        }
                    }
                }
                if (this.cancelled) {
                    return;
                }
                final String parentDir = group.getImagePath();
                // A folder whose directory is gone becomes a removal after the same drive check;
                // otherwise its directory is listed through the supported-files filter.
                if (parentDir != null) {
                    final File f3 = new File(parentDir);
                    if (!f3.exists()) {
                        boolean checkExists = true;
                        if (PlatformCheck.isWindows()) {
                            checkExists = this.checkDriveAvailable(f3);
                        }
                        if (checkExists) {
                            syncActions.add(new RemoveGroupAction(group));
                        }
                    }
                    else {
                        final String imagePath = group.getImagePath();
                        if (imagePath != null) {
                            final File iGroupPath = new File(imagePath);
                            // listFiles returns null on an I/O error, which is handled as an empty
                            // listing.
                            final File[] files = iGroupPath.listFiles(this.fileFilter);
                            for (final File f4 : (files != null) ? files : new File[0]) {
                                if (this.cancelled) {
                                    return;
                                }
                                if (f4.isDirectory()) {
                                    final String fullGroupPath = f4.getAbsolutePath();
                                    // A subdirectory with no matching child folder becomes a new
                                    // child folder and is scanned at once by the recursive call,
                                    // so anything found for it comes after its AddGroupAction.
                                    final boolean childFolderIsScanned = CollectionUtils.exists(childGroups, new GroupDirectoryPredicate(this, fullGroupPath));
                                    if (!childFolderIsScanned) {
                                        final MediaFolder g2 = new MediaFolder(group, f4.getName());
                                        g2.setImagePath(f4.getPath());
                                        g2.setContainer(group);
                                        syncActions.add(new AddGroupAction(g2));
                                        this.syncGroup(g2, syncActions);
                                    }
                                }
                                else if (f4.isFile()) {
                                    final AudioTrack t3 = new AudioTrack(f4);
                                    // Files are compared with the indexed paths by absolute path;
                                    // when the index returned no list at all, no file additions
                                    // are made for this folder.
                                    if (existingFiles != null && !existingFiles.contains(f4.getAbsolutePath())) {
                                        syncActions.add(new AddFileAction(t3, group));
                                    }
                                }
                            }
                        }
                    }
                }
                // Known child folders are synced last, depth first, and the loop stops early if
                // cancelled.
                for (final MediaFolder childGroup : (ArrayList<MediaFolder>) childGroups) {
                    if (this.cancelled) {
                        return;
                    }
                    this.syncGroup(childGroup, syncActions);
                }
            }
        }
    }
    
    /**
     * Returns true, so the entry may be removed, when the path's drive root exists. Otherwise,
     * while driveAnswer is still null, it runs ShowDriveDialogTask on the Swing thread and blocks
     * this worker until the task finishes, then returns the negation of driveAnswer.
     */
    private boolean checkDriveAvailable(final File fileName) {
        // FilenameUtils.getPrefix yields the root, such as "C:\" for a Windows drive path.
        final String driveRoot = FilenameUtils.getPrefix(fileName.getAbsolutePath());
        final File f = new File(driveRoot);
        if (!f.exists()) {
            if (this.driveAnswer == null) {
                try {
                    final ShowDriveDialogTask at = new ShowDriveDialogTask(this, driveRoot);
                    SwingUtilities.invokeAndWait(at);
                }
                catch (InterruptedException ex) {
                    this.logger.log(Level.WARNING, "", ex);
                }
                catch (InvocationTargetException ex2) {
                    this.logger.log(Level.WARNING, "", ex2);
                }
            }
            if (!this.driveAnswer) {
                return true;
            }
            return false;
        }
        else {
            return true;
        }
    }
    
    /**
     * Only sets the flag; syncGroup notices it at its next check.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
    }
}
