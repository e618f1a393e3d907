package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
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

        // the notice, built 30 times in a row, is whole each time: Restart and Later inside it
        String later = TextLookup.getInstance().getString("setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']");
        for (int i = 0; i < 30; i++) {
            RestartDialog[] notice = {null};
            SwingUtilities.invokeAndWait(() -> (notice[0] = new RestartDialog()).showDialog());
            assertTrue(UiFixture.waitFor(notice[0]::isShowing));
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue("build " + i, whole(notice[0], notice[0].getRootPane().getDefaultButton()) && whole(notice[0], UiFixture.find(notice[0], later)));
            SwingUtilities.invokeAndWait(notice[0]::dispose);
        }

        int[] exitStatus = UiFixture.trapExit();
        try {
            // the notice the Preferences show after a change that needs a restart: Restart clicked with the mouse
            SwingUtilities.invokeAndWait(SetupDialog.getInstance()::flushPreferences);
            UiFixture.clickWithMouse(UiFixture.inWindow(RestartDialog.class).getRootPane().getDefaultButton());
            Window failed = UiFixture.waitForWindow(TextLookup.getInstance().getString("setup/dialogs/dialog[@id='restart_um']/jlabel[@id='failed_restarting']"));
            assertNotNull("restart failure shown", failed);
            // the program waits for it: no exit once the event thread has gone on
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(Integer.MIN_VALUE, exitStatus[0]);

            // the failure alone, its OK whole inside it, clicked with the mouse: then the program ends with 0
            JDialog dialog = (JDialog) failed;
            assertNull(UiFixture.find(dialog, later));
            assertTrue(whole(dialog, dialog.getRootPane().getDefaultButton()));
            UiFixture.clickWithMouse(dialog.getRootPane().getDefaultButton());
            assertTrue(UiFixture.waitFor(() -> !failed.isShowing() && exitStatus[0] != Integer.MIN_VALUE));
            assertEquals(0, exitStatus[0]);
        } finally {
            UiFixture.releaseExit();
        }
    }

    /** The button lies whole inside the dialog as shown: its root pane, which has the window's size where the content may keep a former one. */
    private static boolean whole(JDialog dialog, Component button) {
        return new Rectangle(dialog.getRootPane().getSize()).contains(SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), dialog.getRootPane()));
    }
}
