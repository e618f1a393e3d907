package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Behind the licence check, the record button of the master overlay starts recording the mix into a new file of the
 * recordings folder and stops it again.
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
    }
}
