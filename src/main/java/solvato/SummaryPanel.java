/*
 * Shows a one-line playlist summary: the track count followed by the total running time as
 * hh:mm:ss, or a no-tracks message. updateSummary adds up track durations. For deck contents it
 * also writes each track's play offset as a side effect, using either time-of-day start times or
 * cumulative elapsed times depending on a system preference. The label texts are read once, when
 * the class loads.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 *
 * SummaryPanel
 *
 */
public final class SummaryPanel extends JPanel {

    private JLabel summaryLabel;
    private JLabel countLabel;
    private static String titlesText;
    private static String noTracksText;
    private JLabel separatorLabel;
    private String timeText;

    static {
        Translator.getInstance().getString("playlist/summarypanel/message[@id='time']");
        // Static, so every instance shares the texts read at class load.
        titlesText = Translator.getInstance().getString("playlist/summarypanel/message[@id='titels']");
        noTracksText = Translator.getInstance().getString("playlist/summarypanel/message[@id='noTracks']");
    }

    public SummaryPanel() {
        Logger.getLogger(getClass().getName());
        setOpaque(false);
        this.summaryLabel = new SmallLabel(this, "");
        this.summaryLabel.setOpaque(false);
        this.summaryLabel.setForeground(Color.white);
        this.countLabel = new SmallLabel(this, "-");
        this.countLabel.setOpaque(false);
        this.countLabel.setForeground(Color.white);
        countLabel.setText(titlesText);
        this.separatorLabel = new CompactLabel(this, ",");
        separatorLabel.setOpaque(false);
        separatorLabel.setForeground(Color.white);

        // hidemode 2 gives invisible labels zero size; there is no gap between the count and the
        // separator, and 5 px before the time.
        setLayout(new MigLayout("flowx, insets 0, hidemode 2", "[]0![]5![]", "[]"));
        add(countLabel, "wmin 0, grow");
        add(separatorLabel, "wmin 0");
        add(summaryLabel, "wmin 0, grow");
        updateUI();
    }

    /**
     * 
     * Update playlist summary. That is the sum of track times plus total time
     * value.
     * 
     * @param tracks the tracks to summarize
     * @param importer the component that holds the tracks
     * 
     */
    public final void updateSummary(ArrayList tracks, PlaylistImporter importer) {
        // Null input leaves the labels as they were.
        if (importer == null || tracks == null) {
            return;
        }
        long sum = 0;
        long trackLength = 0;
        long timeSum = 0;
        // In play-time mode, offsets are time-of-day start times beginning at the tick handler's
        // offset; otherwise they are cumulative end times counted from zero.
        boolean playTimeMode = SystemPreferences.getInstance().isShowPlayTimeInsteadOfPlayDuration();
        if(playTimeMode) {
            timeSum = TickHandler.getTimeOffset();
        }
        boolean timeLapsed = false;
        boolean endTrackFound = false;
        // sum includes every non-null track; null entries are skipped here but still counted by
        // tracks.size() below.
        for (Iterator counter = tracks.iterator(); counter.hasNext();) {
            AudioTrack nextTrack = (AudioTrack) counter.next();
            if(nextTrack != null) {
                trackLength = nextTrack.getDuration();
                sum = sum + trackLength;
                if(importer instanceof DeckContents) {
                
                    CuePointSource cp = (CuePointSource) nextTrack; 
                    if(timeLapsed == false) {
                        // Once shouldCountTrack accepts a track, each following track counts
                        // without asking again, until the sequence-end reset below.
                        timeLapsed = AppContext.getInstance().shouldCountTrack((AudioTrack)cp);
                    }
                    if(timeLapsed == true) {
                        if(playTimeMode == true) {
                            // The offset is taken before this track is added and wrapped to 24 h.
                            // Starting at 86,340,000 ms (23:59:00), a 120,000 ms track gets that
                            // offset and the next track gets 60,000 (00:01:00).
                            cp.setPlayOffset(timeSum % (24*60*60*1000));
                            timeSum += cp.getDuration();
                        } else {
                            timeSum += cp.getDuration();
                            // The offset is the running total including this track, so tracks of
                            // 180,000 and 240,000 ms get 180,000 and 420,000.
                            cp.setPlayOffset(timeSum);
                        }
                    } else {
                        // Tracks before the first counted one get zero.
                        cp.setPlayOffset(0);
                    }
                    
                    // Only when the importer is also a SequenceEnd: the first counted track clears
                    // timeLapsed once, so the following tracks consult shouldCountTrack again.
                    // endTrackFound prevents a second reset.
                    if(timeLapsed == true && endTrackFound == false && importer instanceof SequenceEnd) {
                        timeLapsed = false;
                        endTrackFound = true;
                    }
                }
            }
        }

        // Worked example: a sum of 3,725,600 ms is rounded half-up to 3,726,000 ms, giving 1 h,
        // 2 min (62.1 % 60, truncated) and 6 s, shown as "01:02:06".
        sum = ((sum + 500) / 1000) * 1000;
        BigDecimal mins = new BigDecimal(sum / (double) (60 * 1000) % 60);
        BigDecimal secs = new BigDecimal(sum / (double) (1000) % 60);
        BigDecimal secs2 = secs.setScale(0, BigDecimal.ROUND_HALF_UP);
        // Hours are not wrapped, so 90,000,000 ms shows as 25:00:00.
        timeText = String.format("%02d:%02d:%02d", sum / (60 * 60 * 1000), mins.intValue(), secs2.intValue());

        // The count uses the list size, which includes null entries.
        if (tracks.size() > 0) {
            countLabel.setText(tracks.size() + " " + titlesText);
            separatorLabel.setText(",");
            summaryLabel.setText(timeText);
        } else {
            countLabel.setText(noTracksText);
            separatorLabel.setText("");
            summaryLabel.setText("");
        }
        repaint();
        // The importer is repainted too, so it draws the play offsets set above.
        importer.repaint();
    }
}
