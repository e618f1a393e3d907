/*
 * Fetches cover art in the background for a list of tracks and reports progress to a
 * CoverArtDialog. For each track with a file path, the providers are tried in order and the first
 * image returned is kept. The track's cached cover is then dropped, the artwork is set, the meta
 * file is optionally written, and a CoverArtEventTask is queued on the event thread. A task_done
 * property change signals the end, including after an abort or the edition limit.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public final class CoverArtWorker extends SwingWorker {

    private Logger logger;
    private CoverArtDialog dialog;
    private ArrayList songs;
    private DefaultCoverArtSource coverArtSource = new DefaultCoverArtSource();

    public CoverArtWorker() {
        this.logger = Logger.getLogger(this.getClass().getName());
    }

    public CoverArtWorker(final ArrayList songs) {
        this();
        this.songs = songs;
        // As with the other workers, the no-argument constructor leaves songs null and
        // doInBackground returns false.
        this.dialog = new CoverArtDialog((JFrame) DialogFrameHelper.getMainFrame(), songs);
    }

    @Override
    protected final Object doInBackground() {
        if (this.songs == null) {
            return false;
        }

        boolean limited;
        this.dialog.setVisible(true);
        // Outside the professional, professional VE and video pro editions, only the first 20
        // tracks are handled; the 21st shows the message and stops the loop.
        limited = !FeatureFlags.isProfessional() && !FeatureFlags.isProfessionalVe() && !FeatureFlags.isVideoProEdition();

        // Abort and cancel are checked before each track; the tracks left over are not processed.
        for (int i = 0; i < this.songs.size() && (!this.dialog.isAborted() && !this.isCancelled()); ++i) {
            if (limited && i >= 20) {
                final String title = IconCache.getInstance().getString("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
                final String msg = IconCache.getInstance().getString("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");
                DialogHelper.showMessage(DialogFrameHelper.getMainFrame(), 360, msg, title);
                break;
            }

            AudioTrack song = (AudioTrack)this.songs.get(i);
            // Mode 0 passes the track, its 1-based position and the total.
            this.updateProgress(0, song, i + 1, this.songs.size());

           try {
                AudioTrack track = song;
                if (track != null && track.getFilePath() != null && track.getFilePath().length() > 0) {

                        BufferedImage image = null;
                        CoverArtProvider[] providers;
                        // The order returned by getProviders sets the priority; the search stops
                        // at the first non-null image.
                        int providerCount = (providers = CoverArtProvider.getProviders()).length;

                        for(int p = 0; p < providerCount; ++p) {
                            CoverArtProvider provider = providers[p];
                            if ((image = this.coverArtSource.fetch(track.getArtist(), track.getAlbum(), track.getTitle(), provider.getKey(), null)) != null) {
                                break;
                            }
                        }

                        if (image != null) {
                            // The cached cover is removed by track id before the new artwork
                            // replaces it.
                            CoverCache.getInstance().getImageCache().remove(track.getId());
                            if (track != null) {
                                track.setArtwork(image);
                                boolean result = true;
                                if (SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
                                    MetaFileWriter wrt = MetaFileWriter.getInstance();
                                    result &= wrt.writeMetaFile(track, true);
                                }

                              SwingUtilities.invokeLater(new CoverArtEventTask(track));
                            }
                        }

                } else {
                    this.logger.warning("Bad call of analyzeFile");
                }
           } catch (Throwable e) {
                this.logger.log(Level.WARNING, "", e);
           }

           // The track counts as done whether or not an image was found.
           this.updateProgress(1, i + 1);
        }

        this.updateProgress(1, this.songs.size());
        this.firePropertyChange("task_done", false, true);
        return true;
    }

    private void updateProgress(final Object... args) {
        if ((Integer)args[0] == 0) {
            this.dialog.setCurrentSong((AudioTrack)args[1], (Integer)args[2], (Integer)args[3]);
        } else {
            this.dialog.setProgress((Integer)args[1]);
        }

    }
}
