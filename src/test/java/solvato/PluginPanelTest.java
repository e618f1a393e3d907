/*
 * Drives the compressor window from the main menu through loading a plug-in file and enabling the
 * effect. The test opens the window by its menu item and finds it among the open frames with
 * window(). It clicks Load Plugin on a separate thread, so the test thread stays free to find the
 * file chooser with chooser() and approve a temporary file there. It joins that thread and checks
 * that it ended without an error.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The compressor window of the main menu: Load Plugin offers the VST plug-ins to choose from and
 * hands the chosen one, with the window's drawing area, to the engine's VST host; Enable switches
 * the master effect on.
 */
public class PluginPanelTest {

    @Test(timeout = 180000)
    public void compressorWindowLoadsAndEnablesPlugin() throws Exception {
        MainWindowFixture.mainFrame();
        MainToolsPopupMenu menu = MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton());
        SwingUtilities.invokeAndWait(TextLookup.getInstance().findMenuItem(menu, "create_effects_compressor")::doClick);
        // A one-element array lets the polling lambda hand the found window out, since a lambda
        // can't assign a local variable.
        Window[] compressorWindow = {null};
        assertTrue("compressor window", UiFixture.waitFor(() -> (compressorWindow[0] = window(": COMPRESSOR")) != null));
        Window compressor = compressorWindow[0];

        File plugin = File.createTempFile("compressor", ".so");
        Throwable[] failure = {null};
        // The click's error is kept in failure[0] and checked only after join. An
        // InvocationTargetException is unwrapped to its cause, so the assertion message shows the
        // underlying error.
        Thread load = new Thread(() -> {
            try {
                UiFixture.click(compressor, "Load Plugin");
            } catch (InvocationTargetException e) {
                failure[0] = e.getCause();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        load.start();
        JFileChooser[] chooser = {null};
        assertTrue("plug-in chooser", UiFixture.waitFor(() -> (chooser[0] = chooser()) != null));
        assertEquals("VST plug-ins", chooser[0].getFileFilter().getDescription());
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(plugin);
            chooser[0].approveSelection();
        });
        // Waits at most 60 s for the click to return after the chooser was approved.
        load.join(60000);
        // String.valueOf turns the error into the failure message, which reads "null" when the
        // click succeeded.
        assertNull(String.valueOf(failure[0]), failure[0]);

        UiFixture.click(compressor, "Enable");
    }

    /**
     * Returns the first showing JFrame whose title ends with titleEnd, or null if there is none.
     */
    private static Window window(String titleEnd) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof JFrame && ((JFrame) window).getTitle().endsWith(titleEnd)) {
                return window;
            }
        }
        return null;
    }

    private static JFileChooser chooser() {
        for (Window window : Window.getWindows()) {
            // The component count is checked first, because getComponent(0) on an empty content
            // pane would throw.
            if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponentCount() > 0
                    && ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser) {
                return (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
            }
        }
        return null;
    }
}
