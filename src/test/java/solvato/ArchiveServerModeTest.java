package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.solvato.preferences.SystemPreferences;

/**
 * With several instances set up, the server instance runs the archive database as a
 * server on this machine, and other instances reach the same archive through it; a client that
 * can't reach the server is asked what to do. (In name order: the server test makes the archive.)
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArchiveServerModeTest {

    @Test
    public void serverInstanceServesTheArchiveToClients() throws Exception {
        SystemPreferences.getInstance().fa_setMultiInstanceMode(true);
        SystemPreferences.getInstance().fa_setServerInstance(true);

        CueRegistry registry = CueRegistry.getInstance();
        File song = ArchiveFixture.taggedWav(new File(System.getProperty("user.home"), "music"), "served.wav", "Server Artist", "Served");
        registry.addTrack(registry.getDefaultGroup(), new AudioTrack(song));

        assertTrue(HsqlConnectionManager.getInstance().isReady());
        try (Connection client = DriverManager.getConnection("jdbc:hsqldb:hsql://" + SystemPreferences.getInstance().fa_getServerAddress() + "/default", "sa", "")) {
            ResultSet rs = client.createStatement().executeQuery("SELECT SRC FROM FA_FILE");
            assertTrue(rs.next());
            assertEquals(song.getAbsolutePath(), rs.getString(1));
        } finally {
            registry.shutdown();
        }
    }

    @Test(timeout = 120000)
    public void unreachableServerOffersToStartLocally() throws Exception {
        SystemPreferences.getInstance().fa_setMultiInstanceMode(true);
        SystemPreferences.getInstance().fa_setServerInstance(false);
        // a closed port on this machine, written digit for digit as long as 127.100.100.100:60000
        String address = "127.000.000.001:60000";
        SystemPreferences.getInstance().fa_setServerAddress(address);

        Thread open = new Thread(() -> HsqlConnectionManager.getInstance().getConnection2());
        open.start();
        String path = "errors/jdialog[@id='db_connection_error']";
        Window dialog = UiFixture.waitForWindow(TextLookup.getInstance().getString(path + "/title"));
        assertNotNull(dialog);
        // its message in lines: the dialog no wider than 800 px
        assertTrue(dialog.getWidth() + " px", dialog.getWidth() <= 800);
        UiFixture.asks(path, address);
        UiFixture.click(dialog, "Start locally");
        open.join();

        assertFalse(SystemPreferences.getInstance().fa_isMultiInstanceMode());
        assertFalse(HsqlConnectionManager.getInstance().getConnection().isClosed());
    }
}
