package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The archive's groups, worked from the group tree's menu in the main window behind the
 * licence check: renaming and removing a group, an intelligent group selecting the tracks its rule
 * matches and keeping the rule when edited, the play history, and the statistics dialog; the
 * playlists widget's tree menu.
 */
public class ArchiveGroupsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static FileArchivePanel archive;
    private static CueRegistry registry;
    private static ArchiveTree tree;

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        archive = ArchiveFixture.start();
        registry = CueRegistry.getInstance();
        tree = archive.getGroupTree();
    }

    /** A group below the root, shown in the tree and selected. */
    private static MediaFolder selectedNewGroup(String name) throws Exception {
        MediaFolder group = ArchiveFixture.addToRoot(new MediaFolder(name));
        ArchiveFixture.select(group.getKey());
        assertEquals(group.getKey(), tree.getSelectedKey());
        return group;
    }

    @Test(timeout = 120000)
    public void groupIsRenamedAndRemovedFromTheTreeMenu() throws Exception {
        MediaFolder group = selectedNewGroup("Before");
        TreePopupMenu menu = TreePopupMenu.getInstance(archive);

        ArchiveFixture.click(menu, "rename");
        ArchiveFixture.answer("After", JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> "After".equals(registry.getGroup(group.getKey()).getName())));

        // an empty group is removed without asking
        ArchiveFixture.click(menu, "remove");
        assertTrue(UiFixture.waitFor(() -> registry.getGroup(group.getKey()) == null));
        assertTrue(!group.getKey().equals(tree.getSelectedKey()));
    }

    @Test(timeout = 120000)
    public void intelligentGroupHoldsTheTracksItsRuleMatches() throws Exception {
        File folder = temp.newFolder("smart");
        File jazz = ArchiveFixture.taggedWav(folder, "jazz.wav", "Smart Artist", "Blue");
        File rock = ArchiveFixture.taggedWav(folder, "rock.wav", "Smart Artist", "Loud");
        ArchiveFixture.importInto(registry.getDefaultGroup(), folder);
        genre(jazz, "Acid Jazz");
        genre(rock, "Rock");
        SwingUtilities.invokeAndWait(() -> tree.selectTitle(registry.getRootGroup().getKey()));

        // the menu item is for licensed editions only: its action, behind the check
        SwingUtilities.invokeLater(FileArchivePanel::showNewGroupDialog);
        JComboBox column = ArchiveFixture.inDialog(JComboBox.class);
        JTextField text = ArchiveFixture.inDialog(JTextField.class);
        assertNotEquals("", ((Dialog) SwingUtilities.getWindowAncestor(text)).getTitle());
        SwingUtilities.invokeAndWait(() -> {
            column.setSelectedItem(SongTableModel.genreColumn);
            text.setText("jazz");
        });
        UiFixture.click(SwingUtilities.getWindowAncestor(text), "OK");

        assertTrue(UiFixture.waitFor(() -> tree.getSelectedFolder() != null && "jazz".equals(tree.getSelectedFolder().getName())));
        MediaFolder smart = tree.getSelectedFolder();
        assertEquals(Arrays.asList(jazz.getAbsolutePath()), ArchiveFixture.tracks(smart));
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.shown().equals(Arrays.asList(jazz.getAbsolutePath()))));

        // renamed, then edited from the tree menu: the dialog shows its rule, OK keeps it and the name
        ArchiveFixture.click(ArchiveFixture.select(smart.getKey()), "rename");
        ArchiveFixture.answer("Jazz tunes", JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> "Jazz tunes".equals(registry.getGroup(smart.getKey()).getName())));
        ArchiveFixture.click(ArchiveFixture.select(smart.getKey()), "edit_intelligent_group");
        JComboBox shownColumn = ArchiveFixture.inDialog(JComboBox.class);
        JTextField shownText = ArchiveFixture.inDialog(JTextField.class);
        assertEquals(SongTableModel.genreColumn, shownColumn.getSelectedItem());
        assertEquals("jazz", shownText.getText());
        UiFixture.click(SwingUtilities.getWindowAncestor(shownText), "OK");
        assertEquals(Arrays.asList(jazz.getAbsolutePath()), ArchiveFixture.tracks(smart));
        assertEquals("Jazz tunes", registry.getGroup(smart.getKey()).getName());
    }

    @Test(timeout = 120000)
    public void playlistsWidgetMenuListsItsItemsAndRenamesTheGroup() throws Exception {
        MediaFolder selected = ArchiveFixture.addToRoot(new MediaFolder("Selected"));
        MediaFolder group = ArchiveFixture.addToRoot(new MediaFolder("Listed"));
        MediaFolder removed = ArchiveFixture.addToRoot(new MediaFolder("Unwanted"));
        PlaylistsWidget widget = new PlaylistsWidget();
        SwingUtilities.invokeAndWait(() -> WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(widget));
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        PlaylistGroupTree playlists = widget.playlistModel;
        assertTrue(UiFixture.waitFor(playlists::isShowing));
        List<String> items = new java.util.ArrayList<String>();
        for (java.awt.Component item : playlists.getComponentPopupMenu().getComponents()) {
            items.add(item.getName() + (((JMenuItem) item).getText().isEmpty() ? " without text" : ""));
        }
        assertEquals(Arrays.asList("add", "rename", "remove"), items);

        // a real right press on a group that is not selected: the menu acts on that group
        SwingUtilities.invokeAndWait(() -> playlists.setSelectionPath(path(playlists, selected)));
        chooseFromMenu(playlists, group, "rename");
        JOptionPane pane = ArchiveFixture.inDialog(JOptionPane.class);
        assertNotEquals("", ((Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
        ArchiveFixture.answer("Renamed", JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> "Renamed".equals(registry.getGroup(group.getKey()).getName())));
        assertEquals("Selected", registry.getGroup(selected.getKey()).getName());

        chooseFromMenu(playlists, removed, "remove");
        String asked = (String) ArchiveFixture.inDialog(JOptionPane.class).getMessage();
        assertTrue(asked, asked.contains("\"Unwanted\""));
        ArchiveFixture.answer(null, JOptionPane.YES_OPTION);
        assertTrue(UiFixture.waitFor(() -> registry.getGroup(removed.getKey()) == null));
        assertTrue(registry.getGroup(selected.getKey()) != null && registry.getGroup(group.getKey()) != null);

        // a right press on the empty space below the groups selects none: Add makes a top-level playlist
        chooseFromMenu(playlists, null, "add");
        assertNull(playlists.getSelectionPath().getParentPath().getParentPath());
        SwingUtilities.invokeAndWait(playlists::cancelEditing);
        // the widget's menu button opens its menu
        UiFixture.clickWithMouse(UiFixture.find(widget, PlaylistsMenuButton.class));
        assertTrue(UiFixture.waitFor(playlists.getComponentPopupMenu()::isShowing));
        SwingUtilities.invokeAndWait(() -> playlists.getComponentPopupMenu().setVisible(false));
    }

    private static TreePath path(PlaylistGroupTree playlists, MediaFolder group) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) playlists.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
            if (group.getKey().equals(((MediaFolder) node.getUserObject()).getKey())) {
                return new TreePath(node.getPath());
            }
        }
        return null;
    }

    /**
     * Right-presses the group's row (with no group, the space below the last row) and clicks the menu item of that name,
     * both with java.awt.Robot, as a user does.
     */
    private static void chooseFromMenu(PlaylistGroupTree playlists, MediaFolder group, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> playlists.scrollPathToVisible(group == null ? null : path(playlists, group)));
        java.awt.Rectangle last = playlists.getRowBounds(playlists.getRowCount() - 1);
        UiFixture.press(playlists, group != null ? playlists.getPathBounds(path(playlists, group))
                : new java.awt.Rectangle(last.x, last.y + last.height, last.width, playlists.getHeight() - last.y - last.height), java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
        JMenuItem item = ArchiveFixture.item(playlists.getComponentPopupMenu(), name);
        assertTrue(UiFixture.waitFor(item::isShowing));
        UiFixture.clickWithMouse(item);
    }

    @Test(timeout = 120000)
    public void playHistoryShowsThePlayedTracksAndIsCleared() throws Exception {
        // long enough to play on while the test clicks
        File first = MediaFixture.wav("first.wav", 20000);
        File second = MediaFixture.wav("second.wav", 20000);
        MediaFolder group = ArchiveFixture.addToRoot(new MediaFolder("Played"));
        for (File file : new File[] {first, second}) {
            registry.addTrack(group, new AudioTrack(file));
        }
        // a session of an earlier run, in the play history's folder
        registry.addHistoryGroup(new ArchiveFolderNode("Earlier", new java.sql.Timestamp(System.currentTimeMillis() - 86400000L)));
        List<String> sessions = sessionKeys();
        // the archive table's Hits column, by file name
        java.util.function.Supplier<String> hits = () -> archive.getTableController().getTracks().stream()
                .map(track -> new File(track.getFilePath()).getName() + "=" + track.getHits()).sorted().collect(java.util.stream.Collectors.joining(" "));
        // loaded on deck 1 and 2 and played by a click on the play button; the first is paused and resumed; then the first is loaded again
        File[] played = {first, second, first};
        // the archive tree in the archive view's upper left column; the decks shown above the archive
        SwingUtilities.invokeAndWait(() -> {
            WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(WidgetRegistry.getInstance().getFileManagerWidget());
            MainPanel.getInstance().setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
        });
        // before the first play: the play history's folder and the one holding it opened by clicks on their handles, and the
        // group's second track picked by a click on the part of its row the archive below the decks shows, to be loaded next
        assertTrue(UiFixture.waitFor(tree::isShowing));
        FileTable table = ArchiveFixture.table(group, 2);
        MediaFolder history = registry.getGroup(SystemGroup.PLAY_HISTORY.getId());
        for (TreePath folder : new TreePath[] {row(history).getParentPath(), row(history)}) {
            SwingUtilities.invokeAndWait(() -> tree.scrollPathToVisible(folder));
            java.awt.Rectangle bounds = tree.getPathBounds(folder);
            int handle = bounds.x - ((javax.swing.plaf.basic.BasicTreeUI) tree.getUI()).getRightChildIndent() + 1;
            UiFixture.press(tree, new java.awt.Rectangle(handle, bounds.y, 1, bounds.height), java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        }
        assertTrue(tree.isExpanded(row(history)));
        UiFixture.press(table, table.getCellRect(1, 0, true).intersection(table.getVisibleRect()), java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(1, table.getSelectedRow());
        for (int i = 0; i < played.length; i++) {
            SoundPlayerPanel deck = MainWindowFixture.deckWith(i % 2 + 1, CuePointSource.fromAudioTrack(ArchiveFixture.track(played[i])));
            for (int click = 0; click < (i == 0 ? 3 : 1); click++) {
                UiFixture.clickWithMouse(deck.getPlayButton());
                boolean playing = click != 1;
                assertTrue(UiFixture.waitFor(() -> deck.isPlaying() == playing));
            }
            // this run's session shows in the archive tree from the first play on, without a restart
            assertTrue(UiFixture.waitFor(() -> newSessionRow(sessions) != null));
            if (i == 0) {
                // and the picked track stays picked, the opened folder open with the session's row in it
                SwingUtilities.invokeAndWait(() -> { });
                assertArrayEquals(new int[] {1}, table.getSelectedRows());
                assertTrue(tree.isExpanded(row(history)) && tree.getRowForPath(newSessionRow(sessions)) > 0);
            }
            if (i == 1) {
                ArchiveFixture.table(group, 2);
                assertTrue(hits.get(), UiFixture.waitFor(() -> hits.get().equals("first.wav=1 second.wav=1")));
            }
        }
        // one session of this run: a click on its row in the archive view's tree lists them in the order played
        List<String> added = sessionKeys();
        added.removeAll(sessions);
        assertEquals(1, added.size());
        TreePath row = newSessionRow(sessions);
        assertEquals(added.get(0), ((MediaFolder) ((DefaultMutableTreeNode) row.getLastPathComponent()).getUserObject()).getKey());
        UiFixture.clickWithMouse(MainPanel.getInstance().modeSwitch);
        assertTrue(UiFixture.waitFor(tree::isShowing));
        SwingUtilities.invokeAndWait(() -> tree.scrollPathToVisible(row));
        UiFixture.press(tree, tree.getPathBounds(row), java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        List<String> order = Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath(), first.getAbsolutePath());
        assertTrue(UiFixture.waitFor(() -> archive.getTableController().getTracks().stream().map(AudioTrack::getFilePath)
                .collect(java.util.stream.Collectors.toList()).equals(order)));

        // the hits are kept after a restart (the archive read again from its files); right after a start no group is selected
        // in the archive tree, the group is shown by a click on its row in the playlists widget
        registry.shutdown();
        PlaylistsWidget widget = new PlaylistsWidget();
        SwingUtilities.invokeAndWait(() -> {
            tree.clearSelection();
            WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(widget);
        });
        PlaylistGroupTree playlists = widget.playlistModel;
        assertTrue(UiFixture.waitFor(playlists::isShowing));
        SwingUtilities.invokeAndWait(() -> playlists.scrollPathToVisible(path(playlists, group)));
        UiFixture.press(playlists, playlists.getPathBounds(path(playlists, group)), java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(hits.get(), UiFixture.waitFor(() -> hits.get().equals("first.wav=2 second.wav=1")));
        // reset hits, chosen by mouse from the tools menu, sets them to 0; its progress dialog closes by itself
        UiFixture.clickWithMouse(MainPanel.getInstance().getShowToggle());
        UiFixture.clickWithMouse(ArchiveFixture.item(ToolSwitchPopupMenu.getInstance(archive), "reset_hits"));
        UiFixture.asks("general/dialogs/jdialog[@id='fa_reset_hits_confirmation']");
        ArchiveFixture.answer(null, JOptionPane.YES_OPTION);
        UiFixture.progress("general/dialogs/jdialog[@id='fa_reset_hits_progress']");
        String resetting = TextLookup.getInstance().getString("general/dialogs/jdialog[@id='fa_reset_hits_progress']/title");
        assertTrue(UiFixture.waitFor(() -> Arrays.stream(java.awt.Window.getWindows())
                .noneMatch(window -> window.isShowing() && window instanceof Dialog && resetting.equals(((Dialog) window).getTitle()))));
        assertTrue(hits.get(), UiFixture.waitFor(() -> hits.get().equals("first.wav=0 second.wav=0")));

        ArchiveFixture.click(ArchiveFixture.select(SystemGroup.PLAY_HISTORY.getId()), "play_history_clear");
        UiFixture.asks("general/dialogs/jdialog[@id='clear_playhistory_confirmation']");
        ArchiveFixture.answer(null, JOptionPane.YES_OPTION);
        assertTrue(UiFixture.waitFor(() -> FolderTrackIndex.getPlayHistory().isEmpty()));
        // and its session row leaves the archive tree
        assertTrue(UiFixture.waitFor(() -> newSessionRow(sessions) == null));
        // the tracks stay in the archive
        assertTrue(ArchiveFixture.track(first) != null);
    }

    @Test(timeout = 120000)
    public void onlyAnEarlierHistorySessionCanBeRemoved() throws Exception {
        File song = ArchiveFixture.taggedWav(temp.newFolder("sessions"), "song.wav", "Session Artist", "Song");
        long now = System.currentTimeMillis();
        ArchiveFolderNode earlier = new ArchiveFolderNode("Earlier", new java.sql.Timestamp(now - 86400000L));
        ArchiveFolderNode current = new ArchiveFolderNode("Current", new java.sql.Timestamp(now + 86400000L));
        for (ArchiveFolderNode session : new ArchiveFolderNode[] {earlier, current}) {
            registry.addHistoryGroup(session);
            registry.addHistoryEntry(session.getKey(), new PlayHistoryEntry(new AudioTrack(song)));
        }

        // the session under way stays
        TreePopupMenu menu = ArchiveFixture.select(current.getKey());
        ArchiveFixture.click(menu, "remove");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(current.getKey(), FolderTrackIndex.getInstance().getCurrentSession().getKey());
        assertTrue(sessionKeys().contains(current.getKey()));

        // a session that holds tracks goes once the user confirms
        ArchiveFixture.click(ArchiveFixture.select(earlier.getKey()), "remove");
        ArchiveFixture.answer(null, JOptionPane.YES_OPTION);
        assertTrue(UiFixture.waitFor(() -> !sessionKeys().contains(earlier.getKey())));
        assertTrue(sessionKeys().contains(current.getKey()));
    }

    /** The archive tree's row of a play-history session whose key is not among the keys, or null. */
    private static TreePath newSessionRow(List<String> keys) {
        java.util.Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.getUserObject() instanceof ArchiveFolderNode && !keys.contains(((MediaFolder) node.getUserObject()).getKey())) {
                return new TreePath(node.getPath());
            }
        }
        return null;
    }

    /** The archive tree's row of the group. */
    private static TreePath row(MediaFolder group) {
        java.util.Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (group.equals(node.getUserObject())) {
                return new TreePath(node.getPath());
            }
        }
        return null;
    }

    private static List<String> sessionKeys() {
        java.util.ArrayList<String> keys = new java.util.ArrayList<String>();
        for (Object session : registry.getHistorySessions()) {
            keys.add(((MediaFolder) session).getKey());
        }
        return keys;
    }

    @Test(timeout = 120000)
    public void statisticsDialogCountsTracksGroupsAndGenres() throws Exception {
        File folder = temp.newFolder("stats");
        File song = ArchiveFixture.taggedWav(folder, "song.wav", "Stats Artist", "Counted");
        ArchiveFixture.importInto(registry.getDefaultGroup(), folder);
        genre(song, "Statistical Polka");
        ArchiveFixture.addToRoot(new MediaFolder("Counted group"));
        int tracks = registry.getAllTracks().size();
        int groups = 0;
        for (Object group : registry.getChildGroups(registry.getRootGroup().getKey())) {
            groups += CueRegistry.isSystemGroup((MediaFolder) group) ? 0 : 1;
        }
        java.util.HashSet<String> genres = new java.util.HashSet<String>();
        for (Object each : registry.getAllTracks()) {
            String genre = ((AudioTrack) each).getGenre();
            if (genre != null && !genre.isEmpty()) {
                genres.add(genre);
            }
        }

        // in the archive view the top bar's show toggle opens the archive tools menu, Statistics is chosen from it, both
        // by mouse; the view stays
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        UiFixture.clickWithMouse(MainPanel.getInstance().getShowToggle());
        UiFixture.clickWithMouse(ArchiveFixture.item(ToolSwitchPopupMenu.getInstance(archive), "statistics"));
        String title = TextLookup.getInstance().getString("filearchive/dialogs/dialog[@id='statistic']/title");
        java.awt.Window dialog = UiFixture.waitForWindow(title);
        String noTracks = TextLookup.getInstance().getString("filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_tracks']");
        assertEquals(Arrays.asList(noTracks, "" + tracks, "" + groups, "" + genres.size()), labels(dialog, noTracks));
        UiFixture.tells("filearchive/dialogs/dialog[@id='statistic']/message[@id='headline']", UiFixture.find(dialog, javax.swing.JEditorPane.class).getText());
        SwingUtilities.invokeAndWait(dialog::dispose);
        assertEquals(MainMode.MAINMODE_FILEARCHIVE, MainPanel.getInstance().getMainMode());
    }

    /** The texts of the dialog's statistics labels, from the first one of that text on; names and counts alternate. */
    private static List<String> labels(java.awt.Container dialog, String first) {
        java.awt.Container panel = UiFixture.find(dialog, first).getParent();
        java.util.ArrayList<String> texts = new java.util.ArrayList<String>();
        for (java.awt.Component label : panel.getComponents()) {
            texts.add(((javax.swing.JLabel) label).getText());
        }
        return Arrays.asList(texts.get(0), texts.get(1), texts.get(3), texts.get(5));
    }

    private static void genre(File file, String genre) {
        AudioTrack track = ArchiveFixture.track(file);
        track.setGenre(genre);
        registry.updateTrack(track);
    }
}
