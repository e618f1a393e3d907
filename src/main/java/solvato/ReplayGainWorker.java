/*
 * Computes replay gain per track in the background and stores it, shifted by the reference volume,
 * as the track's volume. When the skip preference is on, tracks that already have a volume other
 * than 999.0 are skipped, unless only one track is given. A changed volume is saved to the
 * CueRegistry and optionally to the meta file. done runs the callbacks given to the constructor,
 * in order, after the work ends.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public final class ReplayGainWorker extends SwingWorker {
    private Logger logger;
    private ArrayList songs;
    ReplayGainDialog progressDialog;
    private int songCount = 0;
    private SystemPreferences preferences;
    private Runnable[] doneCallbacks;
    private NativeSwingSetter progressSetter;
    /**
     * Static and only incremented, so it counts tracks across all workers since the class loaded,
     * and the free or demo limit applies to that total.
     */
    private static int processedCount = 0;

    public ReplayGainWorker(final ArrayList songs, Runnable... doneCallbacks) {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.doneCallbacks = doneCallbacks;
        this.preferences = SystemPreferences.getInstance();
        this.songs = songs;
        if (songs != null) {
            this.songCount = songs.size();
        }

        this.progressDialog = new ReplayGainDialog(MixerUtils.getActiveFrame(), this.songCount);
        this.progressSetter = new ReplayGainProgressSetter(this);
    }

    @Override
    protected final Object doInBackground() {
        this.logger.info("Calculating Replay Gain for " + this.songCount + " files...");
        this.progressDialog.setVisible(true);
        // Offset relative to 89.0, e.g. a reference of 92.0 gives +3.0, so a raw gain of -5.0 is
        // stored as -2.0.
        double refDlt = this.preferences.getRGReferenceVolume() - 89.0D;
        boolean skipAnalysed = this.preferences.isRGSkipAnalysedTracks();
        int countLimitation = !FeatureFlags.isFreeEdition() && !FeatureFlags.isDemoVersion() ? 0 : 1;
        int cnt = 1;

        // processedCount grows after every iteration, including skipped tracks; the break on
        // cancel leaves that track uncounted.
        for (Iterator iterator = this.songs.iterator(); iterator.hasNext(); ++ReplayGainWorker.processedCount) {
            // On a fresh count, 21 tracks are handled: the 22nd iteration sees 21 > 20 and stops.
            if (countLimitation != 0 && ReplayGainWorker.processedCount > 20) {
                String title = IconCache.getInstance().getString("general/dialogs/jdialog[@id='volume_normalisation_limitation']/title");
                String msg = IconCache.getInstance().getString("general/dialogs/jdialog[@id='volume_normalisation_limitation']/message");
                DialogHelper.showMessage(MainFrame.getInstance(), 360, msg, title);
                // Before returning early, progress is set to full and task_done is fired.
                this.updateProgress(1, this.songCount);
                this.firePropertyChange("task_done", false, true);
                return "done";
            }

            AudioTrack track = (AudioTrack) iterator.next();
            this.updateProgress(0, track);
            double replayGain;
            double volume = track.getVolume();
            // A stored volume of 999.0 always gets analysed, as does a single-track list.
            if (!skipAnalysed || volume == 999.0D || this.songs.size() <= 1) {
                replayGain = FeatureFlags.analyzeReplayGain(track.getFilePath(), this.progressSetter, this.progressDialog.getAbortFlag());
                double gain = replayGain + refDlt;
                // The cancel check comes after the analysis, so a cancelled track's result is
                // dropped and its progress is not reported.
                boolean interrupted = this.progressDialog.isCancelRequested() || this.isCancelled();
                if (interrupted) {
                    break;
                }

                // Exact double comparison; only a different value is stored and saved.
                if (gain != track.getVolume()) {
                    track.setVolume(gain);
                    if (this.preferences.isSaveMetaInformationToFile()) {
                        MetaFileWriter wrt = MetaFileWriter.getInstance();
                        AudioTrack track2 = track;
                        wrt.writeMetaFile(track2, true);
                    }

                    CueRegistry.getInstance().saveTrack(track);
                }
            }

            this.updateProgress(1, cnt);
            ++cnt;
        }

        this.firePropertyChange("task_done", false, true);
        return "done.";
    }

    @Override
    protected final void done() {
        // SwingWorker calls done on the event thread, so the callbacks run there.
        super.done();
        if (this.doneCallbacks != null) {
            Runnable[] callbacks;
            int count = (callbacks = this.doneCallbacks).length;

            for (int i = 0; i < count; ++i) {
                Runnable callback = callbacks[i];
                callback.run();
            }
        }

    }

    private void updateProgress(final Object... args) {
        // args[0] of 0 means args[1] is the current track; any other value means args[1] is the
        // finished count.
        if ((Integer)args[0] == 0) {
            this.progressDialog.setCurrentTrack((AudioTrack)args[1]);
        } else {
            this.progressDialog.setProgress((Integer)args[1]);
        }
    }
}
