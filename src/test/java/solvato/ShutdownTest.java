package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.ColSplit;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.RowSplit;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Quit: the shutdown saves the decks' playlists, the window states and the split layouts, then ends the program;
 * the start shows the archive's and the middle console's layouts the last quit stored.
 */
public class ShutdownTest {

    @Test(timeout = 180000)
    public void quitSavesStateAndEnds() throws Exception {
        // as in the program's runs, MultiSplitLayout's assertions are off (one fails on a column shown again by its toggle)
        ClassLoader.getSystemClassLoader().setPackageAssertionStatus("org.jdesktop.swingx", false);
        SystemPreferences preferences = SystemPreferences.getInstance();
        // the last quit was in the archive view, the layouts stored there
        preferences.gui_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        // stored by the last quit: the archive's columns a fifth of the width each, the left one's lower container folded,
        // the right one hidden as its toggle hides it, its lower container unfolded (the flag its expand toggle stores); the
        // table takes the rest
        preferences.getAppPreferences().putBoolean("gui.widget_chooser." + MainMode.MAINMODE_FILEARCHIVE.label + ".wc_fa_right_1", true);
        Leaf table = new Leaf("fa_table");
        table.setWeight(0.6);
        ColSplit leftColumn = new ColSplit(new Leaf("fa_left_1"), new Divider(), new Leaf("fa_left_2"));
        leftColumn.setWeight(0.2);
        ColSplit rightColumn = new ColSplit(new Leaf("fa_right_1"), new Divider(), new Leaf("fa_right_2"));
        rightColumn.setWeight(0.2);
        JXMultiSplitPane last = new JXMultiSplitPane(new MultiSplitLayout(new RowSplit(leftColumn, new Divider(), table, new Divider(), rightColumn)));
        last.setSize(1280, 300);
        last.doLayout();
        for (String leaf : new String[] {"fa_left_2", "fa_right_1", "fa_right_2"}) {
            last.add(new JPanel(), leaf);
            last.getMultiSplitLayout().displayNode(leaf, false);
        }
        preferences.setLayoutSettings(SplitLayoutXml.saveLayout(last));
        // and the middle console's, 400 pixels high: its first divider dragged to 150, the third container hidden, the
        // divider above it where an early layout left it
        Divider first = new Divider();
        first.setBounds(new Rectangle(0, 150, 200, 5));
        Divider above = new Divider();
        above.setBounds(new Rectangle(0, 40, 200, 5));
        above.setVisible(false);
        Leaf third = new Leaf("wc_mc_3");
        third.setVisible(false);
        ColSplit middle = new ColSplit(new Leaf("wc_mc_1"), first, new Leaf("wc_mc_2"), above, third);
        middle.setBounds(new Rectangle(0, 0, 200, 400));
        preferences.mc_setMultiSplitPaneState(SplitLayoutXml.saveLayout(new JXMultiSplitPane(new MultiSplitLayout(middle))));
        MainWindowFixture.mainFrame();
        // the decks view shows two containers, the first divider kept; the Preferences box shows the third: each of the three
        // is usable, the first divider kept
        UiFixture.click(MainPanel.getInstance(), "Decks");
        ContainerPair[] console = {WidgetRegistry.getInstance().getWidget("wc_mc_1"), WidgetRegistry.getInstance().getWidget("wc_mc_2"),
                WidgetRegistry.getInstance().getWidget("wc_mc_3")};
        assertTrue(UiFixture.waitFor(() -> console[1].isShowing() && console[1].getY() == 155 && console[1].getHeight() > 40 && !console[2].isShowing()));
        SideWidgetsTest.useThreeWidgets();
        boolean usable = UiFixture.waitFor(() -> SideWidgetsTest.usable(console) && console[1].getY() == 155 && console[1].shownWidget.isShowing());
        assertTrue(console[0].getHeight() + " " + console[1].getHeight() + " " + console[2].getHeight(), usable);
        FileArchivePanel archive = FileArchivePanel.getInstance();
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        // an untick made in the archive view holds in the decks view
        SideWidgetsTest.useThreeWidgets();
        UiFixture.click(MainPanel.getInstance(), "Decks");
        assertTrue(UiFixture.waitFor(() -> console[1].isShowing() && !console[2].isShowing()));
        // the user drags the first divider 60 pixels down with the mouse (java.awt.Robot), then quits in the archive view;
        // the first start's import dialog, which covers the divider, goes first
        SwingUtilities.invokeAndWait(UiFixture.inWindow(ImportFileArchiveDialog.class)::dispose);
        Point divider = console[1].getLocationOnScreen();
        Robot robot = new Robot();
        robot.mouseMove(divider.x + 5, divider.y - 3);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int y = 10; y <= 60; y += 10) {
            robot.mouseMove(divider.x + 5, divider.y - 3 + y);
            robot.delay(50);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(UiFixture.waitFor(() -> console[1].getY() == 215));
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        assertTrue(UiFixture.waitFor(() -> archive.getWidth() > 0 && archive.tablePanel.getWidth() > archive.getWidth() * 7 / 10));
        // neither the folded left lower container nor the hidden right column's containers show (none draws over the
        // upper container or the table); the right toggle reads off, and one click shows the column beside the table
        MultiSplitLayout shown = archive.splitPane.getMultiSplitLayout();
        ContainerPair right = WidgetRegistry.getInstance().getWidget("wc_fa_right_1");
        ContainerPair rightLower = WidgetRegistry.getInstance().getWidget("wc_fa_right_2");
        assertFalse(right.isVisible() || rightLower.isVisible() || WidgetRegistry.getInstance().getWidget("wc_fa_left_2").isShowing());
        assertEquals(archive.splitPane.getWidth(), archive.tablePanel.getX() + archive.tablePanel.getWidth());
        assertTrue(archive.tablePanel.leftToggle.isSelected() && !archive.tablePanel.rightToggle.isSelected());
        UiFixture.clickWithMouse(archive.tablePanel.rightToggle);
        assertTrue(UiFixture.waitFor(() -> right.isShowing() && right.getWidth() > 200
                && right.getBounds().equals(shown.getNodeForName("fa_right_1").getBounds()) && right.getX() > archive.tablePanel.getX() + archive.tablePanel.getWidth()));
        // its lower container unfolded, and the expand toggle above it says so: one click folds it
        AbstractButton expand = right.shownWidget.expandButton;
        assertTrue(rightLower.isShowing() && expand.isSelected());
        UiFixture.clickWithMouse(expand);
        assertTrue(UiFixture.waitFor(() -> !rightLower.isShowing()));
        // then drags the divider left of the table 300 pixels to the right
        Rectangle before = shown.getNodeForName("fa_table").getBounds();
        SwingUtilities.invokeAndWait(() -> {
            for (int[] drag : new int[][] {{MouseEvent.MOUSE_PRESSED, 0}, {MouseEvent.MOUSE_DRAGGED, 300}, {MouseEvent.MOUSE_RELEASED, 300}}) {
                archive.splitPane.dispatchEvent(new MouseEvent(archive.splitPane, drag[0], 0, InputEvent.BUTTON1_DOWN_MASK,
                        before.x - 2 + drag[1], before.y + 50, 1, false, MouseEvent.BUTTON1));
            }
        });
        assertTrue(UiFixture.waitFor(() -> archive.tablePanel.getWidth() == before.width - 300));
        File playlist = new File(preferences.getUMDataDirectory(), "playlist1.m3u");
        File windows = new File(preferences.getUMDataDirectory(), "windows.xml");
        playlist.delete();
        windows.delete();
        CuePointSource track = new CuePointSource(MediaFixture.wav("listed.wav", 1000));
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().getPlayer1().getPlaylistPanel().getPlaylist().addTrack(track, false));

        // the right column hidden with its toggle is what the quit stores
        UiFixture.clickWithMouse(archive.tablePanel.rightToggle);
        // the tool menu's quit asks first: No keeps the program running
        JPopupMenu[] tools = {null};
        SwingUtilities.invokeAndWait(() -> tools[0] = MainToolsPopupMenu.getInstance(new JCheckBox()));
        ArchiveFixture.click(tools[0], "quit");
        UiFixture.asks("main/quit_confirmation");
        ArchiveFixture.answer(null, JOptionPane.NO_OPTION);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(MainFrame.getInstance().isEnabled());
        assertEquals(0, MainWindowFixture.quit());
        assertTrue(new String(Files.readAllBytes(playlist.toPath())).contains(track.getFilePath()));
        assertTrue(windows.isFile());
        // the next start reads the layouts shown at the quit
        preferences.load();
        JXMultiSplitPane stored = new JXMultiSplitPane();
        SplitLayoutXml.loadLayout(stored, preferences.getLayoutSettings(preferences.isWaitlistMode(), preferences.gui_getMainMode()));
        assertEquals(shown.getNodeForName("fa_table").getBounds(), stored.getMultiSplitLayout().getNodeForName("fa_table").getBounds());
        assertFalse(stored.getMultiSplitLayout().getNodeForName("fa_right_1").isVisible());
        SplitLayoutXml.loadLayout(stored, preferences.mc_getMultiSplitPaneState(preferences.isWaitlistMode(), preferences.gui_getMainMode()));
        assertEquals(210, stored.getMultiSplitLayout().getNodeForName("wc_mc_1").getBounds().height);
    }
}
