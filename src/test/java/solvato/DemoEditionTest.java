package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;

import org.junit.Test;

/**
 * Choosing the demo edition where the start refuses the licence: the program ships no demo key
 * file, so none is installed; it asks for a restart and ends, the licence folder as it was.
 */
public class DemoEditionTest {

    @Test(timeout = 180000)
    public void useDemoEditionInstallsNoKeyAndEnds() throws Exception {
        int[] exitStatus = UiFixture.trapExit();
        try {
            Thread start = MainWindowFixture.startUpToLicenceCheck();
            Window refused = MainWindowFixture.invalidLicenceDialog();
            TextLookup texts = TextLookup.getInstance();
            File licenceDirectory = ServerConfig.getInstance().getLicenceDirectory();
            String[] licenceFiles = licenceDirectory.list();

            UiFixture.click(refused, texts.getString("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text"));
            Window restart = UiFixture.waitForWindow(texts.getString("activation/messages/message[@id='restart_to_use_demo_edition']"));
            assertNotNull("restart asked for", restart);
            UiFixture.click(restart, "OK");
            start.join(60000);

            assertEquals(0, exitStatus[0]);
            assertFalse(ServerConfig.getInstance().getUdkFile().exists());
            assertArrayEquals(licenceFiles, licenceDirectory.list());
            assertFalse(MainFrame.getInstance().isVisible());
        } finally {
            UiFixture.releaseExit();
        }
    }
}
