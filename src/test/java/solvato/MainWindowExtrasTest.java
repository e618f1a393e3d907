package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.MultiSplitLayout;
import org.junit.Test;

/**
 * Behind the licence check: the tool menu of the main window switches fullscreen on and off and
 * shows the shortcut overlay; the file archive's toggles show and hide the widget containers.
 */
public class MainWindowExtrasTest {

    private static void clickToolMenu(String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ToolSwitchPopupMenu2 menu = ToolSwitchPopupMenu2.getInstance(MainPanel.getInstance().getFullscreenCheckBox());
            JMenuItem menuItem = AppContext4.getInstance().findMenuItem(menu, item);
            menuItem.doClick();
        });
    }

    @Test(timeout = 180000)
    public void fullscreenIsSwitchedOnAndOff() throws Exception {
        MainFrame frame = MainWindowFixture.mainFrame();
        try {
            clickToolMenu("fullscreen");
            assertTrue(frame.isFullscreen());
            assertTrue(frame.isUndecorated());
            assertEquals(frame.getGraphicsConfiguration().getBounds(), frame.getBounds());
            assertTrue(AppContext4.getInstance().findMenuItem(ToolSwitchPopupMenu2.instance, "fullscreen").isSelected());
        } finally {
            clickToolMenu("fullscreen");
        }
        assertFalse(frame.isFullscreen());
        assertFalse(frame.isUndecorated());
        assertTrue(frame.isShowing());
    }

    @Test(timeout = 180000)
    public void shortcutOverlayIsShownAndHidden() throws Exception {
        MainFrame frame = MainWindowFixture.mainFrame();
        clickToolMenu("show_shortcuts");
        assertTrue(frame.getGlassPanel() instanceof ShortcutOverlayPanel);
        assertTrue(frame.getGlassPanel().isVisible());
        clickToolMenu("show_shortcuts");
        assertFalse(frame.getGlassPanel() instanceof ShortcutOverlayPanel);
    }

    @Test(timeout = 180000)
    public void widgetContainersAreShownAndHidden() throws Exception {
        MainWindowFixture.mainFrame();
        FileArchivePanel archive = FileArchivePanel.getInstance();
        MultiSplitLayout layout = archive.splitPane.getMultiSplitLayout();
        for (String side : new String[] {"left", "right"}) {
            AbstractButton toggle = side.equals("left") ? archive.getTablePanel().leftToggle : archive.getTablePanel().rightToggle;
            boolean shown = layout.getNodeForName("fa_" + side + "_1").isVisible();
            SwingUtilities.invokeAndWait(toggle::doClick);
            assertNotEquals(side, shown, layout.getNodeForName("fa_" + side + "_1").isVisible());
            SwingUtilities.invokeAndWait(toggle::doClick);
            assertEquals(side, shown, layout.getNodeForName("fa_" + side + "_1").isVisible());
        }
    }
}
