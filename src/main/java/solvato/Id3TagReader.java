/*
 * Writes the tags of each track in the background and refreshes the track in the CueRegistry. It
 * then blocks until a SongEventTask has dispatched event 31 on the event thread before moving on.
 * Progress updates are queued with invokeLater as ProgressDispatchTask, so the dialog is only
 * changed on the event thread.
 */
package solvato;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public final class Id3TagReader extends SwingWorker {
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private ArrayList songs;
    /**
     * Package-private so ProgressDispatchTask can update it.
     */
    Id3ProgressDialog progressDialog;
    private int songCount;

    public Id3TagReader(final ArrayList songs) {
        this.songs = songs;
        if (songs != null) {
            this.songCount = songs.size();
        }

        // songCount stays 0 when the list is null.
        this.progressDialog = new Id3ProgressDialog(MainFrame.getInstance(), this.songCount);
    }

    @Override
    protected final Object doInBackground() throws InterruptedException, InvocationTargetException {
        this.logger.info("Reading " + this.songCount + " ID3-Tags...");
        Stopwatch watch = new Stopwatch(true);
        watch.start();
        this.progressDialog.setVisible(true);
        int i = 1;
        CueRegistry registry = CueRegistry.getInstance();

        // The loop ends when the tracks run out or on an abort or cancel; i is the 1-based count
        // reported after each track.
        for (Iterator iterator = this.songs.iterator(); iterator.hasNext() && (!(this.progressDialog.isAborted() || this.isCancelled())); ++i) {
            AudioTrack song = (AudioTrack) iterator.next();
            this.updateProgress(0, song);
            MetaFileWriter.getInstance().writeTags(song);
            registry.refreshTrack(song);
            // invokeAndWait keeps this thread waiting until the event has been dispatched, and its
            // InterruptedException and InvocationTargetException leave doInBackground.
            SwingUtilities.invokeAndWait(new SongEventTask(this, song));
            this.updateProgress(1, i);
        }

        this.firePropertyChange("task_done", false, true);
        return true;
    }

    private void updateProgress(final Object... args) {
        SwingUtilities.invokeLater(new ProgressDispatchTask(this, args));
    }
}
