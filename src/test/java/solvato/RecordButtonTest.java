package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

/**
 * Behind the licence check, the record button of the master overlay starts recording the mix into a new file of the
 * recordings folder and stops it again; the MIDI-learn action starts it too.
 */
public class RecordButtonTest {

    @Test(timeout = 180000)
    public void recordsTheMixIntoAFile() throws Exception {
        MainWindowFixture.mainFrame();
        final RecordButton record = AudioEngine.getInstance().getRecorder().getRecordButton();
        SwingUtilities.invokeAndWait(() -> MainPanel.getInstance().showRecorder());
        assertTrue(record.isShowing());
        SwingUtilities.invokeAndWait(record::doClick);
        assertTrue(record.isSelected());
        assertEquals(ButtonState.STATE_ON, record.getObservableButtonState());
        File file = record.getRecordingFile();
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(record::doClick);
        assertFalse(record.isSelected());

        assertTrue(file.isFile());
        assertEquals(new File(com.solvato.preferences.SystemPreferences.getInstance().master_getMixRecordingOutputDirectory()),
            file.getParentFile());
        assertTrue(AudioSystem.getAudioFileFormat(file).getFrameLength() > 44100 / 4);

        // the MIDI-learn action "master recording on/off" starts it too
        SimpleAction recording = (SimpleAction) UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_MASTER_RECORDING_ON_OFF.getId());
        SwingUtilities.invokeAndWait(() -> recording.actionPerformed(0));
        assertTrue(record.isSelected());
        SwingUtilities.invokeAndWait(record::doClick);
    }
}
