/*
 * Shows the progress of a CancellableWorker that adds files, inside an AddFilesDialog that this
 * panel builds and fills. The panel listens to the worker's property changes. The constructor only
 * builds the labels, bar, cancel button and dialog. The first progress_max event sets the bar
 * maximum, starts a once-per-second timer and shows the dialog. state_update events then refresh
 * folder, file, count and bar, and the finished event stops the timer and disposes the dialog.
 * Closing the window and the dialog's cancel both ask the same worker to cancel.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

public final class AddFilesProgressPanel extends JXPanel implements PropertyChangeListener {

    /**
     * Owned dialog that hosts this panel; it is created in the constructor and disposed once the
     * worker reports it has finished.
     */
    private BaseDialog dialog;
    private JXLabel currentFolderLabel;
    private JXLabel currentFileLabel;
    /**
     * Holds the count from the latest state update; updateTime reads its value and maximum back to
     * estimate the remaining time.
     */
    JProgressBar progressBar;
    private Timer elapsedTimer;
    /** Start time of the adding process */
    long startTime = 0;
    /** Label holding the actual elapsed time */
    JXLabel elapsedLabel;
    /** Label holding the actual remaining time */
    JXLabel remainingLabel;
    /**
     * The translated title replaces this text in the constructor, and its {noOfFiles} placeholder
     * is always replaced with an empty string.
     */
    private String titleTemplate = "Adding {noOfFiles} Files...";
    /** The actual {@link CancellableWorker}*/
    CancellableWorker fileAdder;
    /**
     * Supplies the translated texts and the label and button setters, looked up by XPath-like
     * keys.
     */
    private IconCache strings = IconCache.getInstance();
    /**
     * Translated template whose {progress} placeholder receives the count, or count/total, on
     * every state update.
     */
    private String currentFileTemplate;
    private JXLabel progressLabel;
    /** Text for the execution time label */
    String executionTimeText;
    /** Text for the remaining time label */
    String remainingTimeText;
    private JXLabel titleLabel;
    /** Estimator for the remaining time */
    RateEstimator remainingEstimator = new RateEstimator(2);
    private WrappingLabel currentDirLabel;

    /** Creates the panel and its dialog for the given worker */
    public AddFilesProgressPanel(CancellableWorker fileAdder) {

        this.fileAdder = fileAdder;
        // From here on every property change of the worker reaches propertyChange.
        this.fileAdder.addPropertyChangeListener(this);

        //cache progress dialog strings
        titleTemplate = strings.getString(
                "filearchive/dialogs/dialog[@id='add_files_to_fa']/title");
        currentFileTemplate = strings.getString(
                "filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_file']/text");
        executionTimeText = strings.getString(
                "filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='execution_time']");
        remainingTimeText = strings.getString(
                "filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='remaining_duration']");

        // The dialog is built but not shown here; it first becomes visible on a progress_max
        // event.
        dialog = new AddFilesDialog(this, DialogFrameHelper.getMainFrame());
        dialog.setTitle(titleTemplate.replace("{noOfFiles}", ""));
        // Closing the window does not hide it; AddFilesWindowListener asks the worker to cancel
        // instead, and the dialog is disposed only when propertyChange sees the finished event.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new AddFilesWindowListener(this));
        dialog.setSize(500, 400);

        titleLabel = new JXLabel(dialog.getTitle());

        //set translated texts
        currentDirLabel = new WrappingLabel();
        strings.applyLabel(currentDirLabel,
                "filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_dir']");

        currentFolderLabel = new JXLabel();
        progressLabel = new JXLabel();
        currentFileLabel = new JXLabel();

        progressBar = new ValueProgressBar();
        progressBar.setStringPainted(true);

        // Both time labels use an 11-point version of the elapsed label's font in gray.
        elapsedLabel = new JXLabel(executionTimeText);
        elapsedLabel.setFont(elapsedLabel.getFont().deriveFont(11f));
        elapsedLabel.setForeground(new Color(0x555555));
        remainingLabel = new JXLabel(remainingTimeText);
        remainingLabel.setFont(elapsedLabel.getFont().deriveFont(11f));
        remainingLabel.setForeground(new Color(0x555555));

        // The separator copies the remaining label's font and color, so the three labels read as
        // one line.
        final JLabel seperatorLabel = new JLabel("/");
        seperatorLabel.setFont(remainingLabel.getFont());
        seperatorLabel.setForeground(remainingLabel.getForeground());

        // Push gaps on both sides center the elapsed / remaining group, and fixed 5-pixel gaps
        // separate the three labels.
        final JXPanel elapsedPanel = new JXPanel(new MigLayout("fill, insets 0", "push[]5![]5![]push", ""));
        elapsedPanel.setOpaque(false);
        elapsedPanel.add(elapsedLabel, "");
        elapsedPanel.add(seperatorLabel);
        elapsedPanel.add(remainingLabel, "");

        final JXButton cancelButton = new JXButton();
        strings.applyButton(cancelButton,
                "general/jbutton[@id='cancel']");

        cancelButton.addActionListener(new CancelListener(this));

        //draw a border around the enclosing panel
        this.setBorder(PanelBorders.createTitledBorder(this.dialog.getTitle(), this));

        final JPanel currentFolderPanel = new JPanel(new MigLayout("insets 0", "", ""));
        currentFolderPanel.setOpaque(false);
        currentFolderPanel.add(currentDirLabel);
        currentFolderPanel.add(currentFolderLabel);

        final JPanel currentFilePanel = new JPanel(new MigLayout("insets 0", "", ""));
        currentFilePanel.setOpaque(false);
        currentFilePanel.add(progressLabel);
        currentFilePanel.add(currentFileLabel);

        // Two columns: the first grows and holds the bar, the second holds the cancel button
        // beside it; the folder and file rows span both.
        this.setLayout(new MigLayout("insets 10,fill", "[fill,grow][]", "[]"));
        this.add(currentFolderPanel, "span 2 0, wmin 10");
        this.add(currentFilePanel, "newline, span 2 0, wmin 10");
        this.add(progressBar, "newline, grow");
        this.add(cancelButton, "");
        this.add(elapsedPanel, "newline, grow,gapbottom 10");

        // The panel is added once its layout is complete; then the dialog height is packed and the
        // dialog is centered on the screen.
        this.dialog.add(this);
        this.dialog.packHeight();
        this.dialog.setLocationRelativeTo(null);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {

        // Events are told apart by property name; state_update carries a ProgressUpdate as its new
        // value.
        if (evt.getPropertyName().equals("state_update")) {

            final ProgressUpdate progUpdate =
                    (ProgressUpdate) evt.getNewValue();

            String parentPath = progUpdate.file.getParent();
            this.currentFolderLabel.setText(parentPath);

            // Example: count 3 with 10 total steps gives 3/10; with a total of 0 or less only 3 is
            // shown.
            String currFileStringNumber = String.valueOf(progUpdate.count);

            final int totalSteps = fileAdder.getTotalSteps();
            if (totalSteps > 0) {
                currFileStringNumber += "/" + fileAdder.getTotalSteps();
            }

            final String fileStatus = currentFileTemplate.
                    replace("{progress}", currFileStringNumber);

            this.progressLabel.setText(fileStatus);

            String currFileName = progUpdate.file.getName();
            this.currentFileLabel.setText(currFileName);

            // Counts above the bar's maximum leave the bar unchanged.
            if (progUpdate.count <= progressBar.getMaximum()) {
                progressBar.setValue(progUpdate.count);
            }

        } else if (DialogFrameHelper.isFailed(evt)) {
            // failures are not shown here
        } else if (DialogFrameHelper.isFinished(evt)) {

            //stop the update timer
            if (elapsedTimer != null) {
                elapsedTimer.stop();
            }
            // The timer is stopped first, so no later tick writes to the labels of a disposed
            // dialog.
            this.dialog.dispose();

        } else {

            if (evt.getPropertyName().equals("progress_max")) {

                // A total not above the bar's minimum gives no range to show, so the bar is
                // hidden.
                if (fileAdder.getTotalSteps() > progressBar.getMinimum()) {
                    progressBar.setVisible(true);
                    progressBar.setMaximum(fileAdder.getTotalSteps());
                } else {
                    progressBar.setVisible(false);
                }

                this.dialog.setTitle(this.titleTemplate.replace("{noOfFiles}", ""));
                this.titleLabel.setText(this.dialog.getTitle());

                //create the refresh-timer on demand
                if (elapsedTimer == null) {
                    // One timer per panel, created on the first progress_max event and reused
                    // after that.
                    elapsedTimer = new Timer(1000, new ElapsedTicker(this));
                    // An initial delay of 0 makes the first tick fire at once rather than after a
                    // second.
                    elapsedTimer.setInitialDelay(0);
                    elapsedTimer.setRepeats(true);
                }
                // startTime is reset on each progress_max event, so elapsed time counts from the
                // latest maximum.
                startTime = System.currentTimeMillis();
                elapsedTimer.restart();
                this.dialog.setVisible(true);
            }
        }
    }

    /**
     * Formats a duration in HH:MM:SS or MM:SS format
     * @param duration The duration in millis
     * @return The formated time
     */
    static String formatDuration(long duration) {

        //round to sec
        final int absoluteSec = (int) ((duration + 500) / 1000);
        // Adding 500 before dividing rounds to the nearest second. For example, 59500 ms gives 60
        // s and is shown as 01:00, while 3725400 ms gives 3725 s, 62 min and 1 h, shown as
        // 01:02:05.
        final int absoluteMin = absoluteSec / 60;
        final int absoluteHour = absoluteMin / 60;
        // Hours appear only after a full hour; minutes then wrap at 60.
        if (absoluteHour > 0) {
            return String.format("%02d:%02d:%02d", absoluteHour, absoluteMin % 60, absoluteSec % 60);
        } else {
            return String.format("%02d:%02d", absoluteMin % 60, absoluteSec % 60);
        }
    }

    /**
     * Makes the same requestCancel(true) call as the dialog's cancel and the window listener.
     */
    static void cancelAdding(AddFilesProgressPanel panel) {
        panel.fileAdder.requestCancel(true);
    }

    /** Updates the elapsed time and estimates the remaining time */
    static void updateTime(AddFilesProgressPanel panel) {
        // Elapsed time is measured from startTime, which is set when the progress maximum arrived.
        long elapsed = System.currentTimeMillis() - panel.startTime;
        panel.elapsedLabel.setText(panel.executionTimeText + " " + formatDuration(elapsed));
        int value = panel.progressBar.getValue();
        if (value > 0 && value <= panel.progressBar.getMaximum()) {
            // Linear extrapolation: elapsed 20000 ms at value 25 of maximum 100 gives an estimated
            // total of 80000 ms.
            long estimatedTotal = elapsed * panel.progressBar.getMaximum() / value;
            panel.remainingEstimator.addSample(estimatedTotal);
            // The remaining time is the estimator's average minus the elapsed time; if that
            // average were 80000 ms, remaining would be 60000 ms, shown as ~01:00.
            long remaining = (long) (panel.remainingEstimator.getAverage() - elapsed);
            panel.remainingLabel.setText(panel.remainingTimeText + " ~" + formatDuration(remaining));
            return;
        }
        // With no progress yet (value 0) or a value past the maximum there is nothing to
        // extrapolate from, so the remaining label is cleared.
        panel.remainingLabel.setText("");
    }
}
