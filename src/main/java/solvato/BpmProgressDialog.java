/*
 * Non-modal progress dialog for an analysis over several tracks. The caller sets the current
 * track, drives the per-track bar through getProgressBar and reports finished tracks with
 * setProgress. The overall bar's maximum is the track count, and the dialog hides itself once that
 * count is reached. The cancel button only sets a flag and hides the dialog, so the running
 * analysis has to poll isAborted to stop.
 */
package solvato;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Progress of an analysis over several tracks: the current track, its own progress (0..100),
 * the tracks done, and a button that aborts the run.
 */
public class BpmProgressDialog extends JDialog
{
    private final JLabel trackLabel = new JLabel(" ");
    private final JProgressBar trackProgress = new JProgressBar(0, 100);
    private final JProgressBar totalProgress;
    /**
     * Volatile so that a reader on another thread sees the flag set by the button handler.
     */
    private volatile boolean aborted;

    public BpmProgressDialog(Frame owner, ArrayList tracks)
    {
        // A null track list gives a maximum of zero, so the first setProgress call, even with 0,
        // hides the dialog.
        this(owner, tracks == null ? 0 : tracks.size(), "general/dialogs/dialog[@id='bpm_calculator_dialog']/title");
    }

    protected BpmProgressDialog(Frame owner, int trackCount, String titlePath)
    {
        super(owner, TextLookup.getInstance().getString(titlePath), false);
        totalProgress = new JProgressBar(0, trackCount);
        JButton cancelButton = new JButton();
        TextLookup.getInstance().configureButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(e -> abort());
        JPanel panel = new JPanel(new MigLayout("flowy, insets 10", "[300!, fill]", ""));
        panel.add(trackLabel);
        panel.add(trackProgress);
        panel.add(totalProgress);
        panel.add(cancelButton, "align center");
        setContentPane(panel);
        pack();
        setLocationRelativeTo(owner);
    }

    protected void abort()
    {
        aborted = true;
        setVisible(false);
    }

    public boolean isAborted()
    {
        return aborted;
    }

    /** The engine runs no separate analysis session: there is no handle. */
    public long getAnalysisHandle()
    {
        return 0L;
    }

    public void setCurrentSong(AudioTrack track)
    {
        // Shows only the file name; a single space keeps the label's height when there is no
        // track.
        trackLabel.setText(track == null ? " " : new java.io.File(track.getFilePath()).getName());
        trackProgress.setValue(0);
    }

    /** Number of tracks done. */
    public void setProgress(int done)
    {
        totalProgress.setValue(done);
        if (done >= totalProgress.getMaximum())
        {
            setVisible(false);
        }
    }

    /** Progress of the current track. */
    public JProgressBar getProgressBar()
    {
        return trackProgress;
    }
}
