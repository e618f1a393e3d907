/*
 * Runs a background BPM pass over a list of tracks and reports to a BpmProgressDialog, both from
 * its own loop and from native code through BpmProgressSetter. Each track not already being
 * analysed on deck 1 or 2 either reuses a detailed enough WaveformCache or is opened through
 * FeatureFlags and analysed into a native buffer, which is decoded into the cache together with
 * the beat events. The BPM and, when enabled, a meter guessed from the beat count are then stored
 * on the track. If either changed, the registry is updated, the meta file is optionally written
 * and a table refresh is queued on the event thread. The static widths set at the start of
 * doInBackground must be computed before analyzeSong runs, because they size the buffer and the
 * time resolution.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.model.pn.BeatEvent;
import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public final class BpmAnalysisWorker extends SwingWorker {

    private Logger logger;
    private ArrayList songs;
    protected BpmProgressDialog progressDialog;
    /**
     * Widest inner width of the two deck bar sliders; a cached waveform with at least this many
     * samples is reused instead of re-analysed. Static, so all instances share it.
     */
    private static int maxWaveWidth;
    /**
     * Waveform resolution in pixels: at least maxWaveWidth, raised to half the width of the widest
     * screen. A value of zero makes analyzeSong refuse every track.
     */
    private static int maxPixelWidth;
    /**
     * Native analysis writes its progress through this setter straight into the dialog's progress
     * bar.
     */
    private NativeSwingSetter progressSetter = new BpmProgressSetter(this);

    public BpmAnalysisWorker() {
        this.logger = Logger.getLogger(this.getClass().getName());
    }

    public BpmAnalysisWorker(final ArrayList songs) {
        this();
        this.songs = songs;
        // The dialog exists only when this constructor is used; the no-argument constructor leaves
        // songs null, so doInBackground returns at once.
        this.progressDialog = new BpmProgressDialog(MainFrame.getInstance(), songs);
    }

    @Override
    protected final Object doInBackground() {
        if (this.songs == null) {
            return false;
        }

        int countLimitation;
        this.progressDialog.setVisible(true);
        // 1 in the free or demo edition, where only the first 20 tracks are processed.
        countLimitation = !FeatureFlags.isFreeEdition() && !FeatureFlags.isDemoVersion() ? 0 : 1;
        maxWaveWidth = 0;
        int[] deckNumbers;
        int count = (deckNumbers = new int[]{1, 2}).length;

        BarSearchSlider slider;
        for (int index = 0; index < count; ++index) {
            int deckNr = deckNumbers[index];
            slider = AppContext.getInstance().getDeck(deckNr).getBarSlider();
            // Inner width is the width minus the left and right insets, e.g. an 800 pixel slider
            // with 5 pixel insets on each side gives 790.
            maxWaveWidth = Math.max(maxWaveWidth, slider.getWidth() - slider.getInsets().left - slider.getInsets().right);
        }

        maxPixelWidth = maxWaveWidth;

        // Any failure while querying the screens is swallowed, which leaves maxPixelWidth at the
        // slider width.
        try {
            GraphicsDevice[] screens;
            count = (screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()).length;

            for (int index = 0; index < count; ++index) {
                GraphicsDevice dev = screens[index];
                // E.g. a 1920 pixel wide screen gives 960, which replaces a slider width of 790.
                maxPixelWidth = Math.max(maxPixelWidth, dev.getDefaultConfiguration().getBounds().width / 2);
            }
        } catch (Throwable ignored) {
        }

        for (int i = 0; i < this.songs.size(); ++i) {
           // Stops on a dialog abort or a worker cancel; the remaining tracks are left untouched,
           // but the final progress below is still reported.
           if (!(!this.progressDialog.isAborted() && !this.isCancelled())) {
               break; // if cancelled
           } else {
               // With the limitation, the track at index 20 (the 21st) shows the message and ends
               // the loop, so 20 tracks are processed.
               if (countLimitation != 0 && i >= 20) {
                   final String title = IconCache.getInstance().getString("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
                   final String msg = IconCache.getInstance().getString("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");
                   DialogHelper.showMessage(MainFrame.getInstance(), 360, msg, title);
                   break;
               }

               AudioTrack song = (AudioTrack)this.songs.get(i);
               // The first argument selects the update: 0 sets the current song, 1 sets the count
               // of finished tracks.
               this.updateProgress(0, song);
               // Tracks already being analysed on either deck are skipped, but still counted
               // in the progress.
               if (!AppContext.getInstance().getDeck1().isAnalysing(song) && !AppContext.getInstance().getDeck2().isAnalysing(song)) {
                   this.analyzeSong(song);
               }

               // A skipped track is still counted as done.
               this.updateProgress(1, i + 1);
           }

        }

        // Progress is set to the full size even after an abort or the limit, then the task_done
        // property tells listeners the work ended.
        this.updateProgress(1, this.songs.size());
        this.firePropertyChange("task_done", false, true);
        return true;
    }

    /**
     * Returns false only when a precondition fails, the file cannot be opened or its length is not
     * positive. It returns true even when the analysis itself failed, in which case only the
     * cached-beat fallback below can supply a BPM.
     */
    private boolean analyzeSong(AudioTrack song) {
        if (maxPixelWidth > 0 && song != null && song.getFilePath() != null && song.getFilePath().length() > 0) {
            double bpm = 0.0D;
            WaveformCache oldWave = WaveformCache.load(song.getFilePath(), 0L);
            // The cache is reused only for batches of more than one track, so analysing a single
            // track always re-runs the analysis.
            if (oldWave != null && !oldWave.isWaveformEmpty() && oldWave.getSampleCount() >= maxWaveWidth && this.songs.size() > 1) {
                // the cached waveform is detailed enough, no new analysis needed
            } else {
                long songReader = 0L;

                try {
                    // A handle of 0 means the open failed; the finally block releases only
                    // non-zero handles.
                    if ((songReader = FeatureFlags.open(song.getFilePath())) == 0L) {
                        this.logger.warning("openFileUnicode failed");
                        return false;
                    }

                    try {
                        // A missing native method is logged and the duration keeps its previous
                        // value, which the check below then judges.
                        song.setDuration(FeatureFlags.getLength(songReader));
                    } catch (UnsatisfiedLinkError e) {
                        this.logger.log(Level.WARNING, "", e);
                    }

                    if (song.getDuration() <= 0L) {
                        this.logger.warning("songLength is 0");
                        return false;
                    }

                    // E.g. a 240000 ms track over 960 pixels gives 250 ms per pixel.
                    double msPerPixel = (double)song.getDuration() / (double) maxPixelWidth;

                        WaveAnalyzerOptions options = new WaveAnalyzerOptions(WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA | WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_BEATTRACK);
                        options.setBPMPrecision(SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().value);
                        options.setMinBPM(SystemPreferences.getInstance().getBPMRange().minBpm);
                        options.setMaxBPM(SystemPreferences.getInstance().getBPMRange().maxBpm);
                        options.setStartCalcPositionMs(0);
                        options.setEndCalcPositionMs((int) song.getDuration());
                        options.setMsPerPixel(msPerPixel);
                        WaveAnalyzerResult result = new WaveAnalyzerResult();
                        // Four bytes per pixel, e.g. 960 pixels need a 3840 byte buffer.
                        result.setTargetBuffer(MixerUtils.allocateNativeBuffer(maxPixelWidth << 2));

                        long ok;
                        // Success needs a return value of 1 and no abort in the dialog; otherwise
                        // bpm stays 0 and the cache is not rewritten.
                        if ((ok = FeatureFlags.analyzeFile(this.progressSetter, this.progressDialog.getAnalysisHandle(), songReader, options, result, false)) == 1L && !this.progressDialog.isAborted()) {
                            WaveAnalyzerResult result1 = result;
                            // When a cache existed, this is the same object as oldWave, so the
                            // refill below also updates oldWave's beats used for the meter.
                            WaveformCache wave = oldWave;

                            if (result1 != null && song != null) {
                                if (wave == null) {
                                    wave = new WaveformCache();
                                }

                                // One sample per four bytes; the loop reads until the whole buffer
                                // capacity is consumed.
                                wave.resetSamples(result1.getTargetBuffer().capacity() / 4);
                                int i = 0;

                                for (int cnt = 0; i < result1.getTargetBuffer().capacity(); ++cnt) {
                                    byte r = result1.getTargetBuffer().get(i++);
                                    byte g = result1.getTargetBuffer().get(i++);
                                    byte b = result1.getTargetBuffer().get(i++);
                                    byte a = result1.getTargetBuffer().get(i++);
                                    // The bytes are signed. r squared over -128 gives a value of
                                    // zero or less, and g squared over 127 gives zero or more,
                                    // e.g. r = 64 gives -32 and g = 127 gives 127. b and a are
                                    // stored unchanged.
                                    wave.setSample(cnt, Math.round(r * r / -128.0F), Math.round(g * g / 127.0F), b, a);
                                }

                                wave.computeLevels();
                                wave.setBeats(result1.getBeatEvents());
                                wave.saveTo(song.getFilePath(), song.getDuration());
                            }

                            bpm = result.getBPM();
                        } else {
                            this.logger.warning("analyzeData returned " + ok);
                        }

                } catch (Throwable e) {
                    // a failed analysis still continues with the values known so far
                } finally {
                    if (songReader != 0L) {
                        FeatureFlags.release(songReader);
                    }
                }
            }

            // BPM is written when the track has none yet or when the preference to skip analysed
            // tracks is off.
            boolean doneBpm = (song.getBpm() <= 0.0D || !SystemPreferences.getInstance().mixer_isBPMCalculationSkipAnalysedTracks());
            // A meter is computed only when the track has no meter or the default one and the test
            // setting is enabled.
            boolean doneMeter = (song.getMeter() == null || song.getMeter() == MeterEnum.METER_DEFAULT) && Settings.getBoolean("test.calc_meter_on_analyse", false);
            if (doneBpm || doneMeter) {
                if (!doneBpm) {
                    // Only the meter is wanted, so zeroing bpm keeps the stored BPM untouched.
                    bpm = 0.0D;
                } else if (bpm <= 0.0D && oldWave != null && oldWave.beats != null) {
                    // With no fresh result (cache reused or analysis failed), the BPM is derived
                    // from the cached beats.
                    bpm = MixerUtils.calculateBpm(oldWave.beats);
                }

                MeterEnum meter = null;
                // The meter needs a waveform that existed before this call; a first-time analysis
                // leaves oldWave null, so no meter is set.
                if (doneMeter && oldWave != null) {
                    meter = detectMeter(oldWave.beats, oldWave.firstBeat, song.getEndPosition());
                }

                final double newBpm = bpm;
                final MeterEnum newMeter = meter;
                if (song != null) {
                    boolean changed = false;

                    final AudioTrack track = song;

                    if (newBpm > 0.0D) {
                        // Old and new values are compared after MixerUtils.round with 2, so a
                        // difference removed by that rounding does not count as a change; the
                        // rounded value is still written.
                        double newParsed = MixerUtils.round(newBpm, 2);
                        double oldParsed = MixerUtils.round(track.getBpm(), 2);
                        if (newParsed != oldParsed) {
                            changed = true;
                        }

                        track.setBpm(newParsed);
                    }

                    if (newMeter != null && newMeter != MeterEnum.METER_DEFAULT) {
                        MeterEnum sourceMeter = track.getMeter();
                        if (newMeter != sourceMeter) {
                            changed = true;
                        }

                        track.setMeter(newMeter);
                    }

                    // Only a real change queues the table refresh on the event thread, updates the
                    // registry and, if the preference is set, writes the meta file.
                    if (changed) {
                        SwingUtilities.invokeLater(new SongRefreshTask(track));
                        boolean result = CueRegistry.getInstance().updateTrack(track);
                        if (SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
                            MetaFileWriter wrt = MetaFileWriter.getInstance();
                            result &= wrt.writeMetaFile(track, true);
                        }
                    }
                }
            }

            return true;
        } else {
            this.logger.warning("Bad call of analyzeFile");
            return false;
        }
    }

    /**
     * Counts the beats from firstBeat up to before songLength, then picks a meter by divisibility.
     * 90 beats (divisible by 3, not by 4) gives 3/4, and 100 beats gives 4/4. 96 beats (divisible
     * by 3, 4, 12 and 16) reaches the last branch and gives 4/4. 50 beats has remainder 2 for both
     * 16 and 12, so it gives null.
     */
    private static MeterEnum detectMeter(ArrayList<BeatEvent> beats, int firstBeat, long songLength) {
        if (beats != null && beats.size() > 0) {
            int beatCount = beats.size();
            // firstBeat is used as the number of leading beats to leave out.
            if (firstBeat > 0) {
                beatCount -= firstBeat;
            }

            if (songLength > 0L) {
                int i = beats.size() - 1;

                // Walks back from the last beat, dropping each one whose key-down time is at or
                // beyond the song length.
                while (i >= 0 && beats.get(i).getKeyDown() >= songLength) {
                    --beatCount;
                    --i;
                }
            }

            boolean mod3 = beatCount % 3 == 0;
            boolean mod4 = beatCount % 4 == 0;
            boolean mod12 = beatCount % 12 == 0;
            boolean mod16 = beatCount % 16 == 0;
            return mod3 && !mod4 ? MeterEnum.METER_EVEN_3_4 : (mod4 && !mod3 ? MeterEnum.METER_ODD_4_4 : (mod12 && !mod16 ? MeterEnum.METER_EVEN_3_4 : (!mod16 && beatCount % 16 >= beatCount % 12 ? null : MeterEnum.METER_ODD_4_4)));
        } else {
            return null;
        }
    }

    private void updateProgress(final Object... args) {
        // args[0] of 0 means args[1] is the current track; any other value means args[1] is the
        // finished count.
        if ((Integer)args[0] == 0) {
            this.progressDialog.setCurrentSong((AudioTrack)args[1]);
        } else {
            this.progressDialog.setProgress(((Integer)args[1]));
        }

    }
}
