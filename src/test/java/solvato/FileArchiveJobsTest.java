/*
 * Runs the file archive's jobs through the same menus, dialogs and mouse clicks a user would, in
 * one main window started once for the whole class. Tests create their own files in a
 * TemporaryFolder, start a job through ArchiveFixture or UiFixture, and then poll with waitFor
 * until the worker's result shows up in the registry, a deck playlist, the table or on disk. The
 * archive, the registry and both deck playlists are shared by all tests, so tests use their own
 * group and folder names. Tests that fill the deck playlists empty them again in finally blocks or
 * at their end.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static solvato.MediaFixture.item;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.googlecode.mp4parser.boxes.apple.AppleAlbumBox;
import com.googlecode.mp4parser.boxes.apple.AppleCommentBox;
import com.googlecode.mp4parser.boxes.apple.AppleGenreBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.googlecode.mp4parser.boxes.apple.AppleRecordingYear2Box;
import com.googlecode.mp4parser.boxes.apple.AppleTrackAuthorBox;
import com.solvato.preferences.SystemPreferences;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialog;
import com.solvato.youtubedownloader.model.YoutubeDownloadTask;
import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

/**
 * The file archive's jobs, run from its own menus, search field and workers in the main window
 * behind the licence check: adding files and folders (with a group for each folder), searching,
 * groups and deck playlists saved as M3U and loaded again, a deck playlist spread over both decks
 * and shuffled, loading a track onto a deck, export and backup (and the titles and boxes of the
 * backup's and iPod's import dialogs), and the YouTube plug-in.
 */
public class FileArchiveJobsTest {

    /**
     * JUnit makes a new temporary folder for every test and deletes it afterwards; the program and
     * its archive live on across tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static FileArchivePanel archive;
    private static CueRegistry registry;

    /**
     * The property has to be set before ArchiveFixture.start, so that it is already in place when
     * the program starts.
     */
    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        // the search index, which the program switches on with this setting
        System.setProperty("test.fa.use_lucene", "true");
        archive = ArchiveFixture.start();
        registry = CueRegistry.getInstance();
    }

    @Test(timeout = 120000)
    public void musicAddedFromAFolderIsInTheArchiveWithItsTags() throws Exception {
        // Three files with the extensions wav, aiff and mp3 in one folder, all made by the same
        // fixture and with the same artist.
        File folder = temp.newFolder("music");
        File song = ArchiveFixture.taggedWav(folder, "song.wav", "Folder Artist", "Folder Title");
        File aiff = ArchiveFixture.taggedWav(folder, "song.aiff", "Folder Artist", "Aiff Title");
        File mp3 = ArchiveFixture.taggedWav(folder, "song.mp3", "Folder Artist", "Mp3 Title");

        // No group is selected here, so the folder goes into the archive without a group of its
        // own.
        ArchiveFixture.click(TreePopupMenu.getInstance(archive), "add_dir");
        ArchiveFixture.choose(folder, null);

        // The import runs in a worker, so all three files are waited for together.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.track(song) != null && ArchiveFixture.track(aiff) != null && ArchiveFixture.track(mp3) != null));
        AudioTrack track = ArchiveFixture.track(song);
        assertEquals("Folder Artist", track.getArtist());
        assertEquals("Folder Title", track.getTitle());
        assertEquals("Mp3 Title", ArchiveFixture.track(mp3).getTitle());
        // a deck takes the MP3's length from its header
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(2);
        // The load is not waited on with get(), so the duration is polled instead.
        deck.loadTrack(new CuePointSource(mp3), false);
        assertTrue(UiFixture.waitFor(() -> deck.getPlayer().getDuration() == 1045));
    }

    @Test(timeout = 120000)
    public void singleFilesAddedFromTheTreeMenuGoIntoTheSelectedGroup() throws Exception {
        File folder = temp.newFolder("files");
        File[] files = {ArchiveFixture.taggedWav(folder, "a.wav", "Single Artist", "A"),
                ArchiveFixture.taggedWav(folder, "b.wav", "Single Artist", "B"), ArchiveFixture.taggedWav(folder, "c.wav", "Single Artist", "C")};
        // A fresh group under the root, so the track counts below refer to this test's files only.
        MediaFolder group = ArchiveFixture.addToRoot(new MediaFolder("Singles"));

        // The group is selected first, so the tree menu's add_files item adds into it.
        ArchiveFixture.click(ArchiveFixture.select(group.getKey()), "add_files");
        JFileChooser chooser = ArchiveFixture.inDialog(JFileChooser.class);
        // Sets the files and confirms, as clicking OK in the chooser would.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFiles(files);
            chooser.approveSelection();
        });

        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group).size() == 3));
        assertEquals("Single Artist", ArchiveFixture.track(files[2]).getArtist());

        // the archive footer's add button opens the "+" menu, which adds single files the same way
        File single = ArchiveFixture.taggedWav(temp.newFolder("more"), "d.wav", "Single Artist", "D");
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        // Real mouse clicks reach the footer button and the "+" menu item through the displayed
        // components.
        UiFixture.clickWithMouse(UiFixture.find(archive.getQueueModel(), AddFilesButton.class));
        UiFixture.clickWithMouse(ArchiveFixture.item(UiFixture.inWindow(AddButtonPopupMenu.class), "add_files"));
        JFileChooser fileChooser = ArchiveFixture.inDialog(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            fileChooser.setSelectedFiles(new File[] {single});
            fileChooser.approveSelection();
        });
        // The three files from before plus the one just added: 3 + 1 = 4 in the same group.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group).size() == 4));
    }

    @Test(timeout = 120000)
    public void folderAddedWithCreateGroupsBecomesGroupsBoundToItsFolders() throws Exception {
        File folder = temp.newFolder("set");
        File top = ArchiveFixture.taggedWav(folder, "top.wav", "Set Artist", "Top");
        File inner = ArchiveFixture.taggedWav(new File(folder, "sub"), "inner.wav", "Set Artist", "Inner");
        MediaFolder parent = ArchiveFixture.addToRoot(new MediaFolder("Sets"));

        ArchiveFixture.click(ArchiveFixture.select(parent.getKey()), "add_dir");
        // The checkbox has no other handle here, so it is found in the chooser by its translated
        // label.
        String createGroups = TextLookup.getInstance().getText("general/filechooser[@id='load_directory']/jcheckbox[@id='create_groups']/label");
        AbstractButton box = (AbstractButton) UiFixture.find(ArchiveFixture.inDialog(JFileChooser.class), createGroups);
        SwingUtilities.invokeAndWait(() -> box.setSelected(true));
        ArchiveFixture.choose(folder, null);

        // The groups and their tracks appear through the worker in steps, so groups and counts are
        // checked together: one track in set plus one in sub makes 2.
        assertTrue(UiFixture.waitFor(() -> {
            MediaFolder set = ArchiveFixture.child(parent, "set");
            MediaFolder sub = set != null ? ArchiveFixture.child(set, "sub") : null;
            return sub != null && ArchiveFixture.tracks(set).size() + ArchiveFixture.tracks(sub).size() == 2;
        }));
        SwingUtilities.invokeAndWait(() -> box.setSelected(false));
        MediaFolder set = ArchiveFixture.child(parent, "set");
        MediaFolder sub = ArchiveFixture.child(set, "sub");
        // The image path binds every new group to the folder it was made from.
        assertEquals(folder.getAbsolutePath(), set.getImagePath());
        assertEquals(new File(folder, "sub").getAbsolutePath(), sub.getImagePath());
        assertEquals(Arrays.asList(top.getAbsolutePath()), ArchiveFixture.tracks(set));
        assertEquals(Arrays.asList(inner.getAbsolutePath()), ArchiveFixture.tracks(sub));
        // The selected parent group gets no tracks itself, only the new groups below it do.
        assertTrue(ArchiveFixture.tracks(parent).isEmpty());
    }

    @Test(timeout = 120000)
    public void quickAdvancedAndLiveSearchFindTheTracks() throws Exception {
        JComponent field = archive.getQueueModel().getSearchField();
        File folder = temp.newFolder("search");
        File first = ArchiveFixture.taggedWav(folder, "first.wav", "Quokka Band", "Morning Tune");
        File second = ArchiveFixture.taggedWav(folder, "second.wav", "Wombat Crew", "Evening Tune");
        // Both files go into the default group: both titles contain "Tune", while the artists
        // differ.
        ArchiveFixture.importInto(registry.getDefaultGroup(), folder);

        searchType(field, SearchType.SEARCH_TYPE_SEARCH.toString());
        ArchiveFixture.enter(field, "quokka");
        // A plain word matches only the first file's artist.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.shown().equals(Arrays.asList(first.getAbsolutePath()))));
        // a search that found something empties the field once it is done
        assertTrue(UiFixture.waitFor(() -> ((JTextField) field).getText().isEmpty()));
        // The "artist:" prefix limits the search to the artist field.
        ArchiveFixture.enter(field, "artist:wombat");
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.shown().equals(Arrays.asList(second.getAbsolutePath()))));
        assertTrue(UiFixture.waitFor(() -> ((JTextField) field).getText().isEmpty()));

        // the index takes in changes half a second after the last one
        assertTrue(UiFixture.waitFor(() -> SearchIndex.getInstance().search("tune").size() == 2));
        // Live search is chosen by its action command string, not by a SearchType constant.
        searchType(field, "LIVE_SEARCH");
        SwingUtilities.invokeAndWait(() -> ((JTextField) field).setText("tune"));
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.shown().equals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))));
        // the rows of a list shown without a group are not loaded again from the group selected
        Thread.sleep(500);
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()), ArchiveFixture.shown());

        // a filter takes the typed text literally: a bracket shows no row instead of failing
        searchType(field, SearchType.SEARCH_TYPE_FILTER.toString());
        FileTable table = archive.getTableController();
        ArchiveFixture.enter(field, "(tune");
        assertTrue(UiFixture.waitFor(() -> table.getRowCount() == 0));
        ArchiveFixture.enter(field, "evening");
        assertTrue(UiFixture.waitFor(() -> table.getRowCount() == 1));
        // Clears the filter, so later tests see the table unfiltered.
        SwingUtilities.invokeAndWait(archive.getQueueModel()::reset);
    }

    @Test(timeout = 120000)
    public void groupIsSavedAsM3uAndLoadedAgainAsAGroup() throws Exception {
        File folder = temp.newFolder("group");
        ArchiveFixture.taggedWav(folder, "a.wav", "Group Artist", "A");
        ArchiveFixture.taggedWav(folder, "b.wav", "Group Artist", "B");
        ArchiveTree tree = archive.getGroupTree();
        // With the root selected, the new group is created directly below it.
        SwingUtilities.invokeAndWait(() -> tree.selectTitle(registry.getRootGroup().getKey()));
        TreePopupMenu menu = TreePopupMenu.getInstance(archive);

        ArchiveFixture.click(menu, "new_group");
        // Answers the name prompt with "Warmup" and OK.
        ArchiveFixture.answer("Warmup", JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> tree.getSelectedFolder() != null && "Warmup".equals(tree.getSelectedFolder().getName())));
        MediaFolder group = tree.getSelectedFolder();
        ArchiveFixture.importInto(group, folder);
        // The table is refreshed for the group so that the shown rows can be compared with its
        // tracks in order.
        SwingUtilities.invokeAndWait(() -> archive.refreshGroup(group));
        List<String> tracks = ArchiveFixture.tracks(group);
        assertEquals(2, tracks.size());
        assertEquals(tracks, ArchiveFixture.shown());

        File m3u = new File(temp.getRoot(), "warmup.m3u");
        ArchiveFixture.click(menu, "save_group");
        ArchiveFixture.choose(m3u, "m3u");
        // The file is written by the job, so its length is polled until it is above 0.
        assertTrue(UiFixture.waitFor(() -> m3u.length() > 0));

        // The root is selected again, so that the loaded playlist becomes a group below it, named
        // after the file without its extension; loaded() looks there.
        SwingUtilities.invokeAndWait(() -> tree.selectTitle(registry.getRootGroup().getKey()));
        ArchiveFixture.click(menu, "add_m3u_playlists");
        ArchiveFixture.choose(m3u, null);
        assertTrue(UiFixture.waitFor(() -> loaded("warmup") != null && registry.getTracks(loaded("warmup"), false).size() == 2));
        // The reloaded group has the same paths in the same order as the group that was saved.
        assertEquals(tracks, ArchiveFixture.tracks(loaded("warmup")));
    }

    @Test(timeout = 120000)
    public void mp4InALoadedM3uPlaylistIsInTheArchiveWithItsTags() throws Exception {
        // An MP4 carrying the six tag items that are checked below.
        File video = MediaFixture.taggedMp4(temp.newFolder("clips"), "clip.mp4", item(new AppleAlbumBox(), "Night Drive"),
                item(new AppleGenreBox(), "Synthwave"), item(new AppleCommentBox(), "Late set"), item(new AppleNameBox(), "Neon"),
                item(new AppleTrackAuthorBox(), "Vera Low"), item(new AppleRecordingYear2Box(), "1984"));
        File lists = temp.newFolder("videolists");
        // A playlist of one line holding the video's absolute path.
        FileUtils.writeStringToFile(new File(lists, "clips.m3u"), video.getAbsolutePath() + "\n", "UTF-8");
        SwingUtilities.invokeAndWait(() -> archive.getGroupTree().selectTitle(registry.getRootGroup().getKey()));
        ArchiveFixture.click(TreePopupMenu.getInstance(archive), "add_m3u_playlists");
        // A folder is chosen, not a file, so all the playlists in it are loaded.
        ArchiveFixture.choose(lists, null);
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.track(video) != null));
        AudioTrack track = ArchiveFixture.track(video);
        assertEquals("Synthwave", track.getGenre());
        assertEquals("Night Drive", track.getAlbum());
        assertEquals("Late set", track.getComment());
        assertEquals("Neon", track.getTitle());
        assertEquals("1984", track.getYear());
        // the composer is the composer item, and an MP4 has no publisher item
        assertEquals("Vera Low", track.getComposer());
        // An empty string, not null.
        assertEquals("", track.getPublisher());
    }

    @Test(timeout = 120000)
    public void folderChosenForM3uPlaylistsLoadsUpperCaseM3uFiles() throws Exception {
        File track = ArchiveFixture.taggedWav(temp.newFolder("party"), "a.wav", "Party Artist", "A");
        File lists = temp.newFolder("lists");
        FileUtils.writeStringToFile(new File(lists, "PARTY.M3U"), track.getAbsolutePath() + "\n", "UTF-8");
        SwingUtilities.invokeAndWait(() -> archive.getGroupTree().selectTitle(registry.getRootGroup().getKey()));
        ArchiveFixture.click(TreePopupMenu.getInstance(archive), "add_m3u_playlists");
        ArchiveFixture.choose(lists, null);
        // The group takes the file name "PARTY" as it is, which shows the upper-case extension was
        // recognised.
        assertTrue(UiFixture.waitFor(() -> loaded("PARTY") != null && registry.getTracks(loaded("PARTY"), false).size() == 1));
    }

    @Test(timeout = 120000)
    public void deckPlaylistIsSavedAsM3uAndLoadedAgain() throws Exception {
        File folder = temp.newFolder("deck");
        ArchiveFixture.taggedWav(folder, "a.wav", "Deck Artist", "A");
        ArchiveFixture.taggedWav(folder, "b.wav", "Deck Artist", "B");
        // Two tagged files imported into their own group, whose tracks are then added to deck 1's
        // playlist.
        MediaFolder group = ArchiveFixture.importedGroup("Deck list", folder);
        PlaylistPanel footer = DeckManager.getInstance().getDeck(1).getPlaylistPanel();
        DeckContents playlist = footer.getPlaylistTable();
        SwingUtilities.invokeAndWait(() -> {
            MainPanel.getInstance().setMainMode(MainMode.MAINMODE_MIXER);
            playlist.addTracks(registry.getTracks(group, false));
        });
        // The order before saving, to compare with after reloading.
        List<String> tracks = ArchiveFixture.paths(playlist.getTracks());
        JPopupMenu menu = playlist.getComponentPopupMenu();

        // the footer's menu button opens the playlist's menu
        File m3u = new File(temp.getRoot(), "deck1.m3u");
        UiFixture.clickWithMouse(UiFixture.find(footer, PlaylistMenuButton.class));
        UiFixture.clickWithMouse(ArchiveFixture.item(menu, "save_pl"));
        ArchiveFixture.choose(m3u, "m3u");
        assertTrue(UiFixture.waitFor(() -> m3u.length() > 0));
        // Empties the playlist, so the reload can only come from the M3U file.
        ArchiveFixture.click(menu, "remove_all");
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().isEmpty()));

        ArchiveFixture.click(menu, "add_m3u_playlists");
        ArchiveFixture.choose(m3u, null);
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().size() == 2));
        // Same paths in the same order as before saving.
        assertEquals(tracks, ArchiveFixture.paths(playlist.getTracks()));
        // known tracks take over what the archive holds, a new file brings its tags
        assertEquals("Deck Artist", playlist.getTracks().get(0).getArtist());
        // the footer's add button adds files, its remove button removes the selected rows
        File added = ArchiveFixture.taggedWav(temp.newFolder("new"), "c.wav", "New Artist", "C");
        // PlaylistButton is the footer's add button; it opens the same "+" menu used by the
        // archive footer.
        UiFixture.clickWithMouse(UiFixture.find(footer, PlaylistButton.class));
        UiFixture.clickWithMouse(ArchiveFixture.item(UiFixture.inWindow(AddButtonPopupMenu.class), "add_files"));
        ArchiveFixture.choose(added, null);
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().size() == 3));
        assertEquals("New Artist", playlist.getTracks().get(2).getArtist());
        assertEquals("C", playlist.getTracks().get(2).getTitle());
        // Rows 0 and 1 are the two reloaded tracks, so removing them leaves only C.
        SwingUtilities.invokeAndWait(() -> playlist.setRowSelectionInterval(0, 1));
        UiFixture.clickWithMouse(UiFixture.find(footer, PlaylistRemoveButton.class));
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().size() == 1));
        assertEquals("C", playlist.getTracks().get(0).getTitle());
    }

    @Test(timeout = 120000)
    public void deckPlaylistSavedAsM3u8KeepsTracksWhosePathsAreNotLatin1() throws Exception {
        // The folder name has characters outside Latin-1, which the saved path has to survive.
        CuePointSource track = new CuePointSource(ArchiveFixture.taggedWav(temp.newFolder("Ωmega ミックス"), "a.wav", "Artist", "A"));
        DeckContents playlist = DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable();
        SwingUtilities.invokeAndWait(() -> {
            playlist.removeAllTracks(false);
            playlist.addTracks(Arrays.asList(track));
        });
        JPopupMenu menu = playlist.getComponentPopupMenu();

        // The name ends in m3u8 while the file type chosen is m3u.
        File m3u8 = new File(temp.getRoot(), "deck1.m3u8");
        ArchiveFixture.click(menu, "save_pl");
        ArchiveFixture.choose(m3u8, "m3u");
        assertTrue(UiFixture.waitFor(() -> m3u8.length() > 0));
        ArchiveFixture.click(menu, "remove_all");
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().isEmpty()));

        ArchiveFixture.click(menu, "add_m3u_playlists");
        ArchiveFixture.choose(m3u8, null);
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().size() == 1));
        assertEquals(track.getFilePath(), playlist.getTracks().get(0).getFilePath());
        // Deck 1's playlist is shared with other tests, so it is emptied again.
        SwingUtilities.invokeAndWait(() -> playlist.removeAllTracks(false));
    }

    @Test(timeout = 120000)
    public void deckPlaylistIsSpreadOverBothDecksAndShuffled() throws Exception {
        DeckContents left = DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable();
        DeckContents right = DeckManager.getInstance().getDeck(2).getPlaylistPanel().getPlaylistTable();
        List<CuePointSource> tracks = new ArrayList<>();
        // Six short 100 ms files, so the spread can be checked by index.
        for (int i = 0; i < 6; i++) {
            tracks.add(new CuePointSource(MediaFixture.wav(i + ".wav", 100)));
        }
        // Both decks are cleared first, and every track is selected, so the spread acts on all
        // six.
        SwingUtilities.invokeAndWait(() -> {
            left.removeAllTracks(false);
            right.removeAllTracks(false);
            left.addTracks(tracks);
            left.selectAll();
        });
        JPopupMenu menu = left.getComponentPopupMenu();
        try {
            // every second selected track goes over to the other deck
            ArchiveFixture.click(menu, "spread_equally");
            assertTrue(UiFixture.waitFor(() -> right.getTracks().size() == 3));
            // Even indexes stay on the left and odd ones move right: 0, 2, 4 and 1, 3, 5.
            assertEquals(Arrays.asList(tracks.get(0), tracks.get(2), tracks.get(4)), left.getTracks());
            assertEquals(Arrays.asList(tracks.get(1), tracks.get(3), tracks.get(5)), right.getTracks());

            // shuffled: the same tracks in another order (each try keeps the order by one chance in six)
            List<CuePointSource> spread = new ArrayList<>(left.getTracks());
            // Up to ten tries, so the chance that every try keeps the order is 1 in 6^10.
            for (int i = 0; i < 10 && spread.equals(left.getTracks()); i++) {
                ArchiveFixture.click(menu, "shuffle");
                // The empty task waits until the EDT has worked through everything queued before
                // it, so the shuffle is complete before the orders are compared.
                SwingUtilities.invokeAndWait(() -> { });
            }
            assertNotEquals(spread, left.getTracks());
            // The set comparison shows no track was lost or added.
            assertEquals(new HashSet<>(spread), new HashSet<>(left.getTracks()));

            // a group spread over both decks from the archive tree's menu, by mouse: its progress says what happens
            File folder = temp.newFolder("spread");
            ArchiveFixture.taggedWav(folder, "a.wav", "Spread Artist", "A");
            ArchiveFixture.taggedWav(folder, "b.wav", "Spread Artist", "B");
            TreePopupMenu treeMenu = ArchiveFixture.select(ArchiveFixture.importedGroup("Spread", folder).getKey());
            // The file manager widget is put into the upper left container, so the tree is shown
            // after the mode switch.
            SwingUtilities.invokeAndWait(() -> WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(WidgetRegistry.getInstance().getFileManagerWidget()));
            UiFixture.clickWithMouse(MainPanel.getInstance().modeSwitch);
            ArchiveTree tree = archive.getGroupTree();
            assertTrue(UiFixture.waitFor(tree::isShowing));
            // A right-button press on the selected group's row opens the tree's menu.
            UiFixture.press(tree, tree.getPathBounds(tree.getSelectionPath()), InputEvent.BUTTON3_DOWN_MASK);
            UiFixture.clickWithMouse(ArchiveFixture.item(treeMenu, "add_music"));
            UiFixture.clickWithMouse(ArchiveFixture.item(treeMenu, "add_to_playlist_1and2_equally"));
            UiFixture.progress("general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']");
            // Three tracks each from before plus one of the two spread tracks each: 3 + 1 = 4 on
            // both decks.
            assertTrue(UiFixture.waitFor(() -> left.getTracks().size() == 4 && right.getTracks().size() == 4));
            // Switches the mode back, so that later tests find the main panel as before.
            UiFixture.clickWithMouse(MainPanel.getInstance().modeSwitch);
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                left.removeAllTracks(false);
                right.removeAllTracks(false);
            });
        }
    }

    @Test(timeout = 120000)
    public void groupSpreadRandomlyFromTheArchiveTreeIsShuffledAndSpreadEquallyIsNot() throws Exception {
        DeckContents left = DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable();
        DeckContents right = DeckManager.getInstance().getDeck(2).getPlaylistPanel().getPlaylistTable();
        File folder = temp.newFolder("random");
        // Six files, so spreading gives three per deck, and the orders have many possible
        // permutations.
        for (String name : new String[] {"a", "b", "c", "d", "e", "f"}) {
            ArchiveFixture.taggedWav(folder, name + ".wav", "Random Artist", name);
        }
        TreePopupMenu treeMenu = ArchiveFixture.select(ArchiveFixture.importedGroup("Random", folder).getKey());
        SwingUtilities.invokeAndWait(() -> WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(WidgetRegistry.getInstance().getFileManagerWidget()));
        UiFixture.clickWithMouse(MainPanel.getInstance().modeSwitch);
        ArchiveTree tree = archive.getGroupTree();
        List<String> equally = null;
        List<String> randomly = null;
        try {
            assertTrue(UiFixture.waitFor(tree::isShowing));
            // spread equally twice keeps one order; spread randomly (up to three tries) gives another
            for (String item : new String[] {"add_to_playlist_1and2_equally", "add_to_playlist_1and2_equally",
                    "add_to_playlist_1and2_randomly", "add_to_playlist_1and2_randomly", "add_to_playlist_1and2_randomly"}) {
                // Both decks are emptied before every pass, so the order read after it comes from
                // that pass alone.
                SwingUtilities.invokeAndWait(() -> {
                    left.removeAllTracks(false);
                    right.removeAllTracks(false);
                });
                UiFixture.press(tree, tree.getPathBounds(tree.getSelectionPath()), InputEvent.BUTTON3_DOWN_MASK);
                UiFixture.clickWithMouse(ArchiveFixture.item(treeMenu, "add_music"));
                UiFixture.clickWithMouse(ArchiveFixture.item(treeMenu, item));
                // The combined order is the left deck's paths followed by the right deck's.
                assertTrue(UiFixture.waitFor(() -> left.getTracks().size() == 3 && right.getTracks().size() == 3));
                List<String> order = new ArrayList<>();
                for (AudioTrack track : left.getTracks()) {
                    order.add(track.getFilePath());
                }
                for (AudioTrack track : right.getTracks()) {
                    order.add(track.getFilePath());
                }
                // The two spread-equally passes must give the same order.
                if (item.endsWith("equally")) {
                    assertTrue(equally == null || equally.equals(order));
                    equally = order;
                } else if (randomly == null || randomly.equals(equally)) {
                    randomly = order;
                }
            }
            // Same tracks in both cases; only the order may differ.
            assertEquals(new HashSet<>(equally), new HashSet<>(randomly));
            assertNotEquals(equally, randomly);
        } finally {
            // Runs even when an assertion fails, so the mode and the decks are put back for the
            // later tests.
            UiFixture.clickWithMouse(MainPanel.getInstance().modeSwitch);
            SwingUtilities.invokeAndWait(() -> {
                left.removeAllTracks(false);
                right.removeAllTracks(false);
            });
        }
    }

    @Test(timeout = 120000)
    public void selectedTrackIsLoadedFromTheArchiveOntoADeck() throws Exception {
        File folder = temp.newFolder("load");
        ArchiveFixture.taggedWav(folder, "a.wav", "Load Artist", "A");
        ArchiveFixture.taggedWav(folder, "b.wav", "Load Artist", "B");
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        // A group of two tracks, shown in a table that must have 2 rows.
        FileTable table = ArchiveFixture.table(ArchiveFixture.importedGroup("To load", folder), 2);
        // The second row is selected, so a load of the first row by default would be noticed.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        String selected = table.getSelectedTrack().getFilePath();

        // the archive footer's menu button opens the table's menu
        UiFixture.clickWithMouse(UiFixture.find(archive.getQueueModel(), ArchiveMenuButton.class));
        assertTrue(UiFixture.waitFor(TablePopupMenu.getInstance(archive)::isShowing));
        UiFixture.clickWithMouse(ArchiveFixture.item(TablePopupMenu.getInstance(archive), "load_into_player1"));

        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        assertTrue(UiFixture.waitFor(() -> deck.getCurrentTrack() != null && selected.equals(deck.getCurrentTrack().getFilePath())));
        // removing all tracks from the group asks first, naming it
        ArchiveFixture.click(TablePopupMenu.getInstance(archive), "remove_all");
        UiFixture.asks("general/dialogs/fa_remove_all_files_confirmation", "To load");
        // Answering no leaves the group and its tracks in place.
        ArchiveFixture.answer(null, JOptionPane.NO_OPTION);
    }

    @Test(timeout = 120000)
    public void exportBackupAndCsvWriteTheirFiles() throws Exception {
        File folder = temp.newFolder("export");
        File song = ArchiveFixture.taggedWav(folder, "song.wav", "Export Artist", "Export Title");
        ArchiveFixture.importInto(registry.getDefaultGroup(), folder);
        ToolSwitchPopupMenu menu = ToolSwitchPopupMenu.getInstance(archive);
        // resetting the hits and clearing the archive ask first (the hits of a group selected in the tree)
        ArchiveFixture.select(registry.getDefaultGroup().getKey());
        ArchiveFixture.click(menu, "reset_hits");
        UiFixture.asks("general/dialogs/jdialog[@id='fa_reset_hits_confirmation']");
        ArchiveFixture.answer(null, JOptionPane.YES_OPTION);
        UiFixture.progress("general/dialogs/jdialog[@id='fa_reset_hits_progress']");
        ArchiveFixture.click(menu, "clear");
        UiFixture.asks("general/dialogs/fa_reset_confirmation");
        // Answering no keeps the archive, which the next line confirms.
        ArchiveFixture.answer(null, JOptionPane.NO_OPTION);
        assertTrue(ArchiveFixture.track(song) != null);

        // a group exported into a folder: the progress says how many files go where, and how far the copy got
        MediaFolder group = ArchiveFixture.importedGroup("To export", folder);
        File out = temp.newFolder("out");
        ArchiveFixture.click(ArchiveFixture.select(group.getKey()), "export_tracks");
        ArchiveFixture.choose(out, null);
        // A one-element array, so that the lambda can keep the dialog it finds.
        ExportProgressDialog[] progress = {null};
        assertTrue(UiFixture.waitFor(() -> {
            for (Window window : Window.getWindows()) {
                progress[0] = window instanceof ExportProgressDialog ? (ExportProgressDialog) window : progress[0];
            }
            // Done once the file is copied and the progress dialog is no longer displayable, i.e.
            // it was disposed.
            return new File(out, song.getName()).isFile() && progress[0] != null && !progress[0].isDisplayable();
        }));
        String export = "general/dialogs/jdialog[@id='export_group']/message";
        // The headline names 1 file going to the folder "out".
        UiFixture.tells(export + "[@id='headline']", progress[0].getHeadline().getText(), 1, "out");
        UiFixture.tells(export + "[@id='cancel_message']", UiFixture.find(progress[0], javax.swing.JButton.class).getText());
        // The third component of the content pane holds the copy progress, with 1 of 1 files.
        UiFixture.tells(export + "[@id='progress_message1']", ((javax.swing.JLabel) progress[0].getContentPane().getComponent(2)).getText(), 1, 1);

        // the menu item is for licensed editions only: its action, behind the check
        File ufa = new File(temp.getRoot(), "archive.ufa");
        // invokeLater, since the action opens a chooser that blocks until it is answered, and
        // choose answers it from the test thread.
        SwingUtilities.invokeLater(archive::exportArchive);
        ArchiveFixture.choose(ufa, null);
        // Polled until the file opens as a zip holding "default.script"; holds returns false while
        // that is not yet the case.
        assertTrue(UiFixture.waitFor(() -> holds(ufa, "default.script")));

        // Backup, chosen by mouse from the menu that the top bar's show toggle opens; its items say what they do (an
        // edition's or a shortcut's note after it aside)
        int backups = CueRegistry.getAllFiles().length;
        UiFixture.clickWithMouse(MainPanel.getInstance().getShowToggle());
        for (String id : "import_bpm_fa import_um_fa import_um_fa_backup import_from_ipod import_itunes backup_um_fa export_um_fa export_um_fa_csv export_itunes calc_bpm read_id3tags sync_fa index_fa search_in_youtube".split(" ")) {
            // The regex cuts everything from the first horizontal space followed by "(", so a note
            // such as "(Ctrl+B)" does not enter the comparison.
            UiFixture.tells("toolswitchpanel/popupmenu/jmenuitem[@id='" + id + "']/label", ArchiveFixture.item(menu, id).getText().replaceAll("\\h\\(.*", ""));
        }
        // off in this edition, the video site's item has its note after a space
        String youtube = ArchiveFixture.item(menu, "search_in_youtube").getText();
        // The character right after the translated label must be a space, so the note is separated
        // from the label.
        assertTrue(youtube, Character.isSpaceChar(youtube.charAt(TextLookup.getInstance().getString("toolswitchpanel/popupmenu/jmenuitem[@id='search_in_youtube']/label").length())));
        UiFixture.clickWithMouse(ArchiveFixture.item(menu, "backup_um_fa"));
        assertTrue(UiFixture.waitFor(() -> CueRegistry.getAllFiles().length == backups + 1 && CueRegistry.getAllFiles()[0].length() > 0));
        SwingUtilities.invokeLater(archive::importArchiveBackup);
        // The restore dialog is found through its radio buttons; its title and the texts of the
        // buttons in its content pane are collected.
        JDialog restore = (JDialog) SwingUtilities.getWindowAncestor(ArchiveFixture.inDialog(JRadioButton.class));
        List<String> texts = new ArrayList<>(Arrays.asList(restore.getTitle()));
        for (Component box : restore.getContentPane().getComponents()) {
            texts.add(((AbstractButton) box).getText());
        }
        SwingUtilities.invokeAndWait(restore::dispose);
        ArchiveFixture.click(menu, "import_from_ipod");
        JFileChooser ipod = ArchiveFixture.inDialog(JFileChooser.class);
        texts.add(ipod.getDialogTitle());
        SwingUtilities.invokeAndWait(ipod::cancelSelection);
        // Every collected title and label must have a text; an empty string would mean a missing
        // translation.
        assertFalse(texts.toString(), texts.contains(""));

        File csv = new File(temp.getRoot(), "archive.csv");
        ArchiveFixture.click(menu, "export_um_fa_csv");
        ArchiveFixture.choose(csv, "csv");
        UiFixture.progress("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']");
        assertTrue(UiFixture.waitFor(() -> text(csv).contains(song.getAbsolutePath())));
        // Artist and title are written quoted and next to each other.
        assertTrue(text(csv).contains("\"Export Artist\",\"Export Title\""));
        // the export is reported once
        String reported = TextLookup.getInstance().getString("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/title");
        assertNotNull(UiFixture.waitForWindow(reported));
        UiFixture.asks("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']");
        ArchiveFixture.answer(null, JOptionPane.OK_OPTION);
        // Half a second for a second report to show up; none showing with that title may remain.
        Thread.sleep(500);
        for (Window window : Window.getWindows()) {
            assertFalse(window.isShowing() && window instanceof Dialog && reported.equals(((Dialog) window).getTitle()));
        }
    }

    @Test(timeout = 120000)
    public void youtubeSearchReachesThePlugInThroughItsProxies() throws Exception {
        JComponent field = archive.getQueueModel().getSearchField();
        searchType(field, SearchType.SEARCH_TYPE_SEARCH.toString());

        // The "yt:" prefix sends the rest of the text to the plug-in's search dialog instead of
        // the archive search.
        ArchiveFixture.enter(field, "yt:deep house mix");

        assertTrue(UiFixture.waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof YoutubeSearchDialog && window.isShowing() && UiFixture.find(window, "deep house mix") != null) {
                    // closed again, so that it covers nothing the other tests click
                    SwingUtilities.invokeLater(window::dispose);
                    return true;
                }
            }
            return false;
        }));
    }

    @Test(timeout = 120000)
    public void finishedDownloadIsSyncedIntoTheDownloadsGroup() throws Exception {
        // The file is placed in the downloads directory from the preferences, where the finished
        // download would be.
        File song = ArchiveFixture.taggedWav(SystemPreferences.getInstance().getYoutubeDownloadsDirectory(), "video.wav", "Tube Artist", "Clip");

        // the plug-in reports the finished download from its own thread
        Thread plugIn = new Thread(() -> new YoutubeDownloadListener(archive).downloadFinished(
                new YoutubeDownloadTaskProxy(new YoutubeDownloadTask("Clip", song))));
        plugIn.start();

        // The sync runs on its own, so the downloads group is polled until it holds the file's
        // path.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.paths(registry.getTracks(registry.getDownloadsGroup(), false))
                .contains(song.getAbsolutePath())));
    }

    /** Chooses the search type in the search field's menu. */
    private static void searchType(JComponent field, String actionCommand) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Clicks every item whose action command matches; every component of the popup must be
            // a JMenuItem, as the cast requires.
            for (Component item : field.getComponentPopupMenu().getComponents()) {
                if (actionCommand.equals(((JMenuItem) item).getActionCommand())) {
                    ((JMenuItem) item).doClick();
                }
            }
        });
    }

    /** True if the file is a zip with that entry. */
    private static boolean holds(File zipFile, String entry) {
        // Any IOException, including a missing or half-written file, gives false, so polling keeps
        // trying.
        try (ZipFile zip = new ZipFile(zipFile)) {
            return zip.getEntry(entry) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Gives an empty string while the file cannot be read, so contains checks just fail and are
     * polled again.
     */
    private static String text(File file) {
        try {
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The group below the root of that name. */
    private static MediaFolder loaded(String name) {
        // null if the root has no group of that name, which the polling callers check for.
        return ArchiveFixture.child(registry.getRootGroup(), name);
    }
}
