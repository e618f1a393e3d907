package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.MultiSplitLayout;
import org.junit.Test;

/**
 * Behind the licence check: the tool menu of the main window switches fullscreen on and off and
 * shows the shortcut overlay; the show toggle opens the archive tools menu beside it and closes it; the
 * file archive's toggles show and hide the widget containers, which a fresh home
 * lays out at the window's size.
 */
public class MainWindowExtrasTest {

    private static void clickToolMenu(String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainToolsPopupMenu menu = MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton());
            JMenuItem menuItem = TextLookup.getInstance().findMenuItem(menu, item);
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
            assertTrue(TextLookup.getInstance().findMenuItem(MainToolsPopupMenu.instance, "fullscreen").isSelected());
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
    public void showToggleOpensAndClosesTheToolsMenu() throws Exception {
        MainWindowFixture.mainFrame();
        AbstractButton toggle = MainPanel.getInstance().getShowToggle();
        UiFixture.clickWithMouse(toggle);
        assertTrue(UiFixture.waitFor(() -> ToolSwitchPopupMenu.instance != null && ToolSwitchPopupMenu.instance.isShowing()));
        ToolSwitchPopupMenu menu = ToolSwitchPopupMenu.instance;
        assertFalse("menu beside the toggle", new Rectangle(toggle.getLocationOnScreen(), toggle.getSize())
                .intersects(new Rectangle(menu.getLocationOnScreen(), menu.getSize())));
        // a click beside the menu closes it, as does a second click on the toggle; the toggle shows unpressed after each
        UiFixture.press(MainPanel.getInstance(), new Rectangle(2, 2), InputEvent.BUTTON1_DOWN_MASK);
        assertFalse(menu.isShowing());
        assertFalse("toggle unpressed", toggle.isSelected());
        UiFixture.clickWithMouse(toggle);
        assertTrue(menu.isShowing());
        UiFixture.clickWithMouse(toggle);
        assertFalse(menu.isShowing());
        assertFalse("toggle unpressed", toggle.isSelected());
    }

    @Test(timeout = 180000)
    public void widgetContainersAreShownAndHidden() throws Exception {
        MainWindowFixture.mainFrame();
        FileArchivePanel archive = FileArchivePanel.getInstance();
        MultiSplitLayout layout = archive.splitPane.getMultiSplitLayout();
        // a fresh home's archive: the side columns take a fifth of the row each, the table the rest
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        assertTrue(UiFixture.waitFor(archive::isShowing));
        SwingUtilities.invokeAndWait(() -> {
            double fifth = (archive.splitPane.getWidth() - 2 * layout.getDividerSize()) / 5.0;
            assertEquals(fifth, layout.getNodeForName("fa_left_1").getBounds().width, 1);
            assertEquals(fifth, layout.getNodeForName("fa_right_1").getBounds().width, 1);
            assertEquals(3 * fifth, archive.tablePanel.getWidth(), 1);
        });
        // its lower containers start folded; the expand toggle above one unfolds it to a third of the column or more, each time
        AbstractButton expand = WidgetRegistry.getInstance().getWidget("wc_fa_right_1").shownWidget.expandButton;
        for (int i = 0; i < 2; i++) {
            SwingUtilities.invokeAndWait(expand::doClick);
            SwingUtilities.invokeAndWait(() -> assertTrue(layout.getNodeForName("fa_right_2").getBounds().height * 3 >= archive.splitPane.getHeight()));
            SwingUtilities.invokeAndWait(expand::doClick);
        }
        for (String side : new String[] {"left", "right"}) {
            AbstractButton toggle = side.equals("left") ? archive.getTablePanel().leftToggle : archive.getTablePanel().rightToggle;
            boolean shown = layout.getNodeForName("fa_" + side + "_1").isVisible();
            UiFixture.clickWithMouse(toggle);
            assertTrue(side, UiFixture.waitFor(() -> shown != layout.getNodeForName("fa_" + side + "_1").isVisible()));
            UiFixture.clickWithMouse(toggle);
            assertTrue(side, UiFixture.waitFor(() -> shown == layout.getNodeForName("fa_" + side + "_1").isVisible()));
        }
    }
}
