package solvato;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Desktop;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * About (main menu): the start splash shows again as the About page with the version; Enter opens
 * the website, which without a desktop browser (none here) falls back to a message naming the
 * site; Escape closes the page.
 */
public class AboutScreenTest {

    @Test(timeout = 180000)
    public void aboutShowsVersionAndNamesSiteWithoutBrowser() throws Exception {
        Assume.assumeFalse("no browser is opened by a test", Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
        MainWindowFixture.mainFrame();
        StartupSplashScreen splash = StartupSplashScreen.getInstance();
        // as the start fills and hides the splash, behind the licence check
        SwingUtilities.invokeAndWait(() -> {
            splash.refreshInfo(true);
            splash.hideSplash();
        });

        MainToolsPopupMenu menu = MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton());
        SwingUtilities.invokeAndWait(TextLookup.getInstance().findMenuItem(menu, "about")::doClick);
        Window about = SwingUtilities.getWindowAncestor(splash);
        assertTrue(about.isShowing());
        assertNotNull(UiFixture.find(about, ("Version " + SystemPreferences.getInstance().getAppVersion()).toUpperCase()));

        SwingUtilities.invokeLater(() -> press(splash, KeyEvent.VK_ENTER));
        Window message = UiFixture.waitForWindow("Go to www.mixsoft.example please.");
        assertNotNull("site named", message);
        UiFixture.click(message, "OK");

        SwingUtilities.invokeAndWait(() -> press(splash, KeyEvent.VK_ESCAPE));
        assertTrue(UiFixture.waitFor(() -> !about.isShowing()));
    }

    /** The key's action of the page, as the window runs it. */
    private static void press(JComponent page, int key) {
        JRootPane root = SwingUtilities.getRootPane(page);
        Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key, 0));
        root.getActionMap().get(name).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
    }
}
