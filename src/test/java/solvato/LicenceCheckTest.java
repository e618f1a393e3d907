package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The check of how many computers use the purchase, which the program's timer runs after its start
 * (at once with tst.mic.time0): the licence server refuses, so the program says the licences are
 * used up and quits once that is read.
 */
public class LicenceCheckTest {

    @Test(timeout = 180000)
    public void refusedCheckShowsLimitAndQuits() throws Exception {
        System.setProperty("tst.mic.time0", "true");
        int[] exitStatus = UiFixture.trapExit();
        try {
            MainWindowFixture.mainFrame();
            // the offer to send logged errors is DiagnosticsTest's
            SystemPreferences.getInstance().setShowErrorReportDialog(false);

            Window limit = UiFixture.waitForWindow(Translator.getInstance().getString("general/dialogs/jdialog[@id='max_no_licences_reached']/title"));
            assertNotNull("licence limit shown", limit);
            assertEquals("still running while the message shows", Integer.MIN_VALUE, exitStatus[0]);
            UiFixture.click(limit, "OK");
            assertTrue(UiFixture.waitFor(() -> exitStatus[0] != Integer.MIN_VALUE));
            assertEquals(0, exitStatus[0]);
        } finally {
            UiFixture.releaseExit();
            System.clearProperty("tst.mic.time0");
        }
    }
}
