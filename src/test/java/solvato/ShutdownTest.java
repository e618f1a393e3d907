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
        MainWindowFixture.mainFrame();
        SystemPreferences preferences = SystemPreferences.getInstance();
        File playlist = new File(preferences.getUMDataDirectory(), "playlist1.m3u");
        File windows = new File(preferences.getUMDataDirectory(), "windows.xml");
        playlist.delete();
        windows.delete();
        CuePointSource track = new CuePointSource(MediaFixture.wav("listed.wav", 1000));
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().getPlayer1().getPlaylistPanel().getPlaylist().addTrack(track, false));

        assertEquals(0, MainWindowFixture.quit());
        assertTrue(new String(Files.readAllBytes(playlist.toPath())).contains(track.getFilePath()));
        assertTrue(windows.isFile());
    }
}
