package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Diagnostics: errors in the log are offered as an error report, whose hidden server address
 * gives nothing to send to, so the report fails with its message; the debug console (shift and
 * right click on the main panel) hands a command to the engine and shows its answer.
 */
public class DiagnosticsTest {

    @Test(timeout = 120000)
    public void loggedErrorIsOfferedAsReportThatFailsClosed() throws Exception {
        BugReporter reporter = BugReporter.getInstance();
        reporter.configureLogging();
        Logger.getLogger(DiagnosticsTest.class.getName()).log(Level.WARNING, "", new IllegalStateException("broken"));
        Thread offer = new Thread(reporter::offerBugReport);
        offer.start();

        Window question = UiFixture.waitForWindow(Translator.getInstance().getText("debug/debugdialog/message"));
        assertNotNull("error report offered", question);
        UiFixture.click(question, "Yes");
        Window failed = UiFixture.waitForWindow(Translator.getInstance().getTextByKey("debug,debugdialogNotSucc,message"));
        assertNotNull("report failed", failed);
        UiFixture.click(failed, "OK");
        offer.join(60000);
        assertFalse(offer.isAlive());
    }

    @Test(timeout = 180000)
    public void debugConsoleHandsCommandToEngine() throws Exception {
        MainWindowFixture.mainFrame();
        MainPanel panel = MainPanel.getInstance();
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK, 5, 5, 1, false, MouseEvent.BUTTON3)));
        DebugConsoleFrame console = DebugConsoleFrame.getInstance();
        assertTrue("console opened", UiFixture.waitFor(console::isShowing));

        SwingUtilities.invokeAndWait(() -> console.inputArea.setText("status"));
        UiFixture.click(console, "Debug");
        assertEquals(FeatureFlags.executeDebugCommand("status"), console.outputArea.getText());
    }
}
