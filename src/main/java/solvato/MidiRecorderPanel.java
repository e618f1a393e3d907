/*
 * A window for recording, playing back, importing and exporting MIDI strokes, with a second tab
 * that holds a delay spinner, a toggle and memory figures. buildUI builds both tabs, wraps the
 * panel in its own frame and shows it. Each listener created there is given this panel, and the
 * package-private methods below are what they can call. The recorder comes from MidiManager and is
 * fetched again wherever it may still be null. Recordings are loaded and saved through the
 * MidiRecordingIO held as persister.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class MidiRecorderPanel extends JXPanel {
    private BaseFrame frame;
    IconToggleButton recordButton;
    AbstractButton exportButton;
    IconToggleButton playButton;
    MidiInputDevice recorder;
    JSlider speedSlider;
    /**
     * Raw slider value, from 0 to 200 with 100 as the default; setSpeed keeps it in step with the
     * slider.
     */
    int speed = 100;
    WrappingLabel speedLabel;
    private Button importButton;
    private AliasRegistryBase persister;
    private JTabbedPane tabs;
    Timer memoryTimer;

    WrappingLabel startLabel;
    WrappingLabel totalLabel;
    WrappingLabel freeLabel;

    /**
     * Heap figures that startMemoryTimer resets to a fresh baseline each time the timer starts.
     */
    MemoryStats memoryStats = new MemoryStats();

    public MidiRecorderPanel() {
        // Only the persister is created here. The controls, recorder and frame are all set up by
        // buildUI, which the other methods rely on.
        persister = new MidiRecordingIO(this);
    }

    public final void buildUI() {
        recorder = MidiManager.getInstance().getMidiReceiver();
        tabs = new JTabbedPane();
        // Starts at 400, ranges from 0 to 10000 in steps of 100, and is handed to the toggle's
        // listener along with this panel.
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(400, 0, 10000, 100);
        NumberSpinner spinner = new NumberSpinner(spinnerModel);
        IconToggleButton itb;
        (itb = new IconToggleButton("Press Next")).addItemListener(new ToggleItemListener(this, spinner));
        startLabel = new WrappingLabel("-");
        totalLabel = new WrappingLabel("-");
        freeLabel = new WrappingLabel("-");
        JPanel jp2;
        (jp2 = new JPanel(new MigLayout(
                "",
                "10:push[][][]10:push",
                "[]")))
        .setBorder(
        PanelBorders.createTitledBorder("Memory Stats", jp2));
        jp2.add(startLabel, "");
        jp2.add(totalLabel, "");
        jp2.add(freeLabel, "");
        JPanel jp;
        (jp = new JPanel(new MigLayout("flowx", "[grow,center]", "[]"))).add(spinner, "newline");
        jp.add(itb, "newline");
        jp.add(jp2, "newline,grow");
        tabs.addTab("FILEARCHIVE", jp);
        recordButton = new IconToggleButton("Record");
        recordButton.addItemListener(new RefreshItemListener(this));
        playButton = new IconToggleButton("Play");
        playButton.addItemListener(new ResetItemListener(this));
        importButton = new Button("Import");
        importButton.setEnabled(true);
        importButton.addActionListener(new RunActionListener(this));
        exportButton = new Button("Export");
        // Export stays disabled until updateRecording finds at least one recorded stroke.
        exportButton.setEnabled(false);
        exportButton.addActionListener(new StopActionListener(this));
        // Range 0 to 200 with 100 in the middle, the values that setSpeed's label mirrors.
        speedSlider = new JSlider(0, 200, 100);
        speedSlider.addChangeListener(new SliderChangeListener(this));
        speedLabel = new WrappingLabel("100%");
        setLayout(new MigLayout("", "push[][][]push", "push[]10[]push"));
        WrappingLabel tl2;
        SwingUtils.setLargeFont(tl2 = new WrappingLabel("Midi Recorder"), 24.0F);
        JPanel jp3;
        (jp3 = new JPanel(new MigLayout())).add(tl2, "spanx 3");
        jp3.add(recordButton, "newline");
        jp3.add(playButton, "");
        jp3.add(importButton, "");
        jp3.add(exportButton, "");
        jp3.add(speedSlider, "newline, spanx 3, grow");
        jp3.add(speedLabel, "");
        tabs.addTab("MIDI", jp3);
        // A single growing cell, so the tab pane fills the whole panel.
        setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
        add(tabs, "grow");
        frame = new BaseFrame("Midi Recorder");
        frame.setSize(800, 600);
        // When a main window exists, closing disposes only this frame. When the recorder runs on
        // its own, closing it exits the program.
        if (MainFrame.instance != null) frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        else {
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        }
        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public final void importMidi() {
        FileChooserDialog dialog;
        (dialog = new FileChooserDialog(frame, null, false, false)).showOpenDialog();
        File file;
        if ((file = dialog.getSelectedFile()) != null) {
            System.out.println("open file = " + file);
            Object o;
            System.out.println("o = " + (o = persister.load(file)));
            // The recorder may not have been fetched yet, so it is looked up on demand before it
            // is used.
            if (recorder == null) {
                recorder = MidiManager.getInstance().getMidiReceiver();
            }

            // The loaded object is cast to ArrayList and becomes the recorder's stroke list, so
            // the load result must be a list.
            recorder.setRecordedMidiStrokes(
                    (ArrayList) o);
        }
    }

    public final void exportMidi() {
        FileChooserDialog dialog;
        File file = (dialog = new FileChooserDialog(frame, null, true, false)).showSaveDialog();
        System.out.println("file = " + file);
        // With no file chosen (null), nothing is saved and the last pattern file is left
        // unchanged.
        if (file == null) {
            return;
        }
        persister.save(recorder.getRecordedMidiStrokes(), file);
        // The saved file is remembered as the last pattern file only after save has returned.
        SystemPreferences.getInstance().automation_setLastPatternFile(file);
    }

    final void startMemoryTimer(int delay) {
        // The timer is created once. Later calls only change its delay and restart it, so repeated
        // starts never create a second timer.
        if (memoryTimer == null) {
            memoryTimer = new Timer(delay, new MemoryStatsAction(this));
            memoryTimer.setRepeats(true);
        }
        memoryTimer.setDelay(delay);
        // The label shows the figures from the previous run, taken before they are reset below.
        startLabel.setText(String.format("Start: %s", memoryStats.summary()));
        // take a fresh baseline of the heap before the timer runs again
        memoryStats.total = Runtime.getRuntime().totalMemory();
        memoryStats.used = memoryStats.total - Runtime.getRuntime().freeMemory();
        // The peak starts again from 0 for the new run.
        memoryStats.peakUsed = 0L;
        // restart() starts a stopped timer, or restarts the delay countdown of a running one.
        memoryTimer.restart();
    }

    final void stopMemoryTimer() {
        if (memoryTimer != null) {
            memoryTimer.stop();
        }
    }

    final void updateRecording() {
        // The receiver is looked up fresh on each call. If none is available, nothing happens and
        // the export button keeps its current state.
        recorder = MidiManager.getInstance().getMidiReceiver();
        if (recorder != null) {
            if (recordButton.isSelected()) {
                recorder.startRecording();
            } else {
                recorder.stopRecording();
            }
            // For example, stopping with 0 strokes leaves Export disabled, and 1 or more strokes
            // enables it.
            exportButton.setEnabled(recorder.getRecordedMidiStrokes().size() > 0);
        }
    }

    final void startPlayback() {
        if (recorder == null) {
            recorder = MidiManager.getInstance().getMidiReceiver();
        }
        MidiPlaybackThread playbackThread;
        (playbackThread = new MidiPlaybackThread(this)).start();
    }

    /**
     * Example: a slider value of 150 stores speed 150 while the label reads 50%; at 100 both read
     * 100.
     */
    final void setSpeed(int value) {
        speed = value;
        // the label shows the slider value mirrored around 100%
        speedLabel.setText(200 - value + "%");
    }
}
