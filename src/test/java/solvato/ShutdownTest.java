package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Quit: the shutdown saves the decks' playlists and the window states, then ends the program.
 */
public class ShutdownTest {

    @Test(timeout = 180000)
    public void quitSavesStateAndEnds() throws Exception {
        MainFrame frame = MainWindowFixture.mainFrame();
        SystemPreferences preferences = SystemPreferences.getInstance();
        // the offer to send logged errors is DiagnosticsTest's
        preferences.setShowErrorReportDialog(false);
        File playlist = new File(preferences.getUMDataDirectory(), "playlist1.m3u");
        File windows = new File(preferences.getUMDataDirectory(), "windows.xml");
        playlist.delete();
        windows.delete();
        CuePointSource track = new CuePointSource(MediaFixture.wav("listed.wav", 1000));
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().getPlayer1().getPlaylistPanel().getPlaylist().addTrack(track, false));

        int[] exitStatus = UiFixture.trapExit();
        try {
            SwingUtilities.invokeAndWait(() -> frame.quitApplication(true));
            assertTrue(UiFixture.waitFor(() -> exitStatus[0] != Integer.MIN_VALUE));
            assertEquals(0, exitStatus[0]);
            assertTrue(new String(Files.readAllBytes(playlist.toPath())).contains(track.getFilePath()));
            assertTrue(windows.isFile());
        } finally {
            UiFixture.releaseExit();
        }
    }
}
