package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Restart: the program shuts down and starts its installed launcher again; with no launcher known
 * (none is installed here) it shows that the restart failed, and ends. The main panel chosen is kept
 * for the next start.
 */
public class RestartTest {

    @Test(timeout = 180000)
    public void restartWithoutLauncherShowsFailure() throws Exception {
        MainWindowFixture.mainFrame();
        SystemPreferences preferences = SystemPreferences.getInstance();
        assertNull(preferences.getApplicationExecutableFile());
        // the offer to send logged errors is DiagnosticsTest's
        preferences.setShowErrorReportDialog(false);

        // the file archive, chosen before the restart, is what the next start reads
        SwingUtilities.invokeAndWait(MainPanel.getInstance().archiveToggle::doClick);
        assertEquals(MainMode.MAINMODE_FILEARCHIVE, preferences.gui_getMainMode());

        int[] exitStatus = UiFixture.trapExit();
        try {
            // the notice the Preferences show after a change that needs a restart: Restart clicked with the mouse
            SwingUtilities.invokeAndWait(SetupDialog.getInstance()::flushPreferences);
            UiFixture.clickWithMouse(UiFixture.inWindow(RestartDialog.class).getRootPane().getDefaultButton());
            Window failed = UiFixture.waitForWindow(AppContext4.getInstance().getString("setup/dialogs/dialog[@id='restart_um']/jlabel[@id='failed_restarting']"));
            assertNotNull("restart failure shown", failed);
            assertTrue(UiFixture.waitFor(() -> exitStatus[0] != Integer.MIN_VALUE));
            assertEquals(0, exitStatus[0]);

            // the failure alone, its OK whole inside it, clicked with the mouse
            java.awt.Container content = ((JDialog) failed).getContentPane();
            java.awt.Component ok = ((JDialog) failed).getRootPane().getDefaultButton();
            assertNull(UiFixture.find(content, AppContext4.getInstance().getString("setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']")));
            assertTrue(new java.awt.Rectangle(content.getSize()).contains(SwingUtilities.convertRectangle(ok.getParent(), ok.getBounds(), content)));
            UiFixture.clickWithMouse(ok);
            assertTrue(UiFixture.waitFor(() -> !failed.isShowing()));
        } finally {
            UiFixture.releaseExit();
        }
    }
}
