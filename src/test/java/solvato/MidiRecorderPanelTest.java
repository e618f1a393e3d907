/*
 * Runs the MIDI recorder panel against a simulated controller. The setup loads a track on deck 1,
 * builds the recorder on the event thread with Record down, and sends the controller press. One
 * test releases Record, pauses the deck and plays the one recorded stroke back. The other test
 * exports the recording, empties it, imports the file through the file dialog and plays it back.
 * Clicks that open a file dialog are queued with invokeLater so that the test thread is free to
 * call choose.
 */
package solvato;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.solvato.midi.ControllerFixture;

/**
 * The MIDI recorder (automator) that the program opens on start with test.show_automator: what the
 * controller sends while "Record" is down is recorded, and "Play" plays it back into the program;
 * "Export" writes the recording to a file and "Import" reads it back.
 */
public class MidiRecorderPanelTest {

    private SoundPlayerPanel deck;
    private MidiRecorderPanel recorder;

    /** Deck 1 with a track, and the recorder recording the controller's press of deck 1's play. */
    @Before
    public void recordPlayPress() throws Exception {
        ControllerFixture.choose("Hercules DJ Console", "Hercules-DJ-Console");
        deck = ControllerFixture.deckWithTrack(1);
        recorder = new MidiRecorderPanel();
        SwingUtilities.invokeAndWait(() -> {
            recorder.buildUI();
            // Record must be down before the press below, or the press would not be recorded.
            recorder.recordButton.setSelected(true);
        });
        // This is the press of deck 1's play that the setup comment names.
        ControllerFixture.press(CONTROL_CHANGE, 0, 8, 127);
    }

    @Test(timeout = 180000)
    public void recordedInputIsPlayedBackIntoTheProgram() throws Exception {
        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        SwingUtilities.invokeAndWait(() -> recorder.recordButton.setSelected(false));
        // The single press yields exactly one recorded stroke.
        assertEquals(1, recorder.recorder.getRecordedMidiStrokes().size());
        assertTrue("export enabled", recorder.exportButton.isEnabled());
        // The deck is paused so that only the playback can start it again.
        SwingUtilities.invokeAndWait(deck::pause);
        assertTrue("deck 1 paused", ControllerFixture.waitFor(() -> !deck.isPlaying()));

        SwingUtilities.invokeAndWait(() -> recorder.playButton.setSelected(true));

        assertTrue("the recording plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("play is released at the end", ControllerFixture.waitFor(() -> !recorder.playButton.isSelected()));
    }

    @Test(timeout = 180000)
    public void exportedRecordingIsImportedAndPlaysBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> recorder.recordButton.setSelected(false));
        // The nanoTime suffix gives each run its own file name.
        File file = new File(System.getProperty("java.io.tmpdir"), "recording-" + System.nanoTime() + ".xml");
        file.deleteOnExit();
        SwingUtilities.invokeLater(recorder.exportButton::doClick);
        choose(file);
        // The export runs after the queued click, so the test polls until the file has content.
        assertTrue("exported", ControllerFixture.waitFor(() -> file.length() > 0));

        SwingUtilities.invokeAndWait(() -> {
            recorder.recordButton.setSelected(true);
            recorder.recordButton.setSelected(false);
            deck.pause();
        });
        assertEquals(0, recorder.recorder.getRecordedMidiStrokes().size());
        assertTrue("deck 1 paused", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        // The Import button has no field of its own, so it is found by its text.
        SwingUtilities.invokeLater(((AbstractButton) UiFixture.find(recorder, "Import"))::doClick);
        choose(file);
        assertTrue("imported", ControllerFixture.waitFor(() -> recorder.recorder.getRecordedMidiStrokes().size() == 1));

        SwingUtilities.invokeAndWait(() -> recorder.playButton.setSelected(true));
        assertTrue("the imported recording plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
    }

    /** Chooses the file in the file dialog that opens. */
    private static void choose(File file) throws Exception {
        // The dialog may not be open yet when this is called, so it is looked up in the open
        // windows and asserted non-null.
        JFileChooser chooser = UiFixture.inWindow(JFileChooser.class);
        assertNotNull("file dialog", chooser);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }
}
