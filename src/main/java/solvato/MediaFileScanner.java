/*
 * Collects files under a root directory through SupportedFilesFilter, either only the root's
 * direct entries or every file found by a recursive walk. The walk counts directories and files
 * and publishes both counts when more than 100 ms have passed since the last publish. An abort in
 * the dialog or a cancel sets files to null. The dialog is shown at the start and disposed in
 * done.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

public final class MediaFileScanner extends SwingWorker {

    private Logger logger;
    private File rootDir;
    private boolean recursive;
    private boolean showHidden;
    private ScanProgressDialog progressDialog;
    /**
     * Stays null when rootDir is null and becomes null after an abort during the recursive walk.
     */
    public ArrayList files = null;
    private int fileCount = 0;
    private int dirCount = 0;
    private long lastPublishTime;

    public MediaFileScanner(final JFrame mainFrame, File rootDir, boolean recursive, boolean showHidden) {
        this.rootDir = rootDir;
        this.recursive = recursive;
        this.showHidden = showHidden;
        this.progressDialog = new ScanProgressDialog(mainFrame, null);
    }

    @Override
    protected final Object doInBackground() {
        // The logger is created here, so it is null until the scan starts.
        logger = Logger.getLogger(this.getClass().getName());
        logger.info("Scanning harddisk for media files...");
        this.setProgress(1);
        if (this.rootDir != null) {
            this.progressDialog.setVisible(true);
            this.rootDir = FileHelper.normalizePath(this.rootDir);
            // False when the normalised root is one of the filesystem roots; passed on to the
            // filter.
            boolean nonRoot = !Arrays.asList(File.listRoots()).contains(this.rootDir);
            if (this.recursive) {
                SupportedFilesFilter filter = new SupportedFilesFilter(true, this.showHidden, nonRoot);
                this.files = new ArrayList();
                // sort is false, so files keep the order listFiles returns them in.
                this.scanDirectory(this.files, this.rootDir, filter, false);
            } else {
                SupportedFilesFilter filter = new SupportedFilesFilter(false, this.showHidden, nonRoot);
                File[] arrFiles = this.rootDir.listFiles(filter);
                // listFiles returns null for an unreadable or non-directory root; this is treated
                // as an empty result.
                if (arrFiles == null) {
                    arrFiles = new File[0];
                }
                this.files = new ArrayList(arrFiles.length);
                File[] listed = arrFiles;
                int count = arrFiles.length;

                for (int i = 0; i < count; ++i) {
                    File file = listed[i];
                    this.files.add(file);
                }
            }
        }

        return "Scanning harddisk done.";
    }

    @Override
    protected final void done() {
        progressDialog.dispose();
    }

    public final ArrayList getFiles() {
        return this.files;
    }

    private void scanDirectory(ArrayList<File> result, File dir, FileFilter filter, boolean sort) {
        // Checked on entry to each directory; once files is null, getFiles returns null even
        // though recursion already under way keeps filling the list it was given.
        boolean abort = this.progressDialog.isAborted() || this.isCancelled();

        if (abort) {
            this.files = null;
            return;
        }

        // Missing, unreadable or non-directory paths are skipped and not counted.
        if (!dir.isDirectory() || !dir.canRead() || !dir.exists()) {
            return;
        }

        ++this.dirCount;

        File[] files;
        if ((files = dir.listFiles(filter)) == null) {
            return;
        }

        if (sort) {
            Arrays.sort(files);
        }

        for (int i = 0; i < files.length; ++i) {
            // Any entry that is not a plain file is recursed into; a non-directory then returns at
            // the check above.
            if (files[i].isFile()) {
                try {
                    result.add(files[i]);
                    ++this.fileCount;
                    publishProgressIfDue();
                } catch (Exception e) {

                }
            } else {
                this.scanDirectory(result, files[i], filter, sort);
            }

        }

        // Publishing after each directory keeps the counts moving even through directories with no
        // files.
        publishProgressIfDue();
    }

    private void publishProgressIfDue() {
        long now = System.currentTimeMillis();

        // lastPublishTime starts at 0, so the first call always publishes.
        if (now - this.lastPublishTime > 100L) {
            this.publish(dirCount, fileCount);
            this.lastPublishTime = now;
        }
    }
}
