package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The archive table's menu acting on the selected tracks, in the main window behind the
 * licence check: adding them to a deck's playlist and to the wait list, removing them from the
 * group, and deleting them from the archive.
 */
public class TrackTableActionsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static FileArchivePanel archive;
    private static CueRegistry registry;
    private static TablePopupMenu menu;

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        archive = ArchiveFixture.start();
        registry = CueRegistry.getInstance();
        menu = TablePopupMenu.getInstance(archive);
    }

    /** A group of three tracks, shown in the table with the first two selected and the menu opened on them. */
    private MediaFolder groupWithTwoSelected(String name) throws Exception {
        File folder = temp.newFolder(name);
        for (String file : new String[] {"a.wav", "b.wav", "c.wav"}) {
            ArchiveFixture.taggedWav(folder, file, "Table Artist", file);
        }
        MediaFolder group = ArchiveFixture.importedGroup(name, folder);
        FileTable table = ArchiveFixture.table(group, 3);
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 1);
            opened();
        });
        return group;
    }

    /** What the menu does as it opens (the archive table is not on screen in the window's layout). */
    private static void opened() {
        menu.popupMenuWillBecomeVisible(new javax.swing.event.PopupMenuEvent(menu));
    }

    private static List<String> selected() {
        return ArchiveFixture.paths(Arrays.asList(archive.getTableController().getSelectedTracks()));
    }

    @Test(timeout = 120000)
    public void selectedTracksGoToADeckPlaylistAndTheWaitList() throws Exception {
        groupWithTwoSelected("lists");
        List<String> tracks = selected();
        String first = archive.getTableController().getSelectedTracks()[0].getFilePath();
        DeckContents playlist = DeckManager.getInstance().getDeck(2).getPlaylistPanel().getPlaylistTable();
        DeckContents waitList = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getTable();

        ArchiveFixture.click(menu, "add_to_playlist2");
        assertTrue(UiFixture.waitFor(() -> playlist.getTracks().size() == 2));
        assertEquals(tracks, ArchiveFixture.paths(playlist.getTracks()));
        // the deck had an empty playlist: it loads the first track added
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(2);
        assertTrue(UiFixture.waitFor(() -> deck.getCurrentTrack() != null));
        assertEquals(first, deck.getCurrentTrack().getFilePath());

        // loading the deck shows the group again: the user selects the tracks again
        SwingUtilities.invokeAndWait(() -> {
            archive.getTableController().setRowSelectionInterval(0, 1);
            opened();
        });
        ArchiveFixture.click(menu, "add_to_waitlist");
        assertTrue(UiFixture.waitFor(() -> waitList.getTracks().size() == 2));
        assertEquals(tracks, ArchiveFixture.paths(waitList.getTracks()));
    }

    @Test(timeout = 120000)
    public void selectedTracksAreRemovedFromTheGroupOrDeletedFromTheArchive() throws Exception {
        SwingUtilities.invokeAndWait(MainPanel.getInstance()::showFileArchive);
        MediaFolder group = groupWithTwoSelected("remove");
        List<String> tracks = selected();

        // the archive footer's remove button
        UiFixture.clickWithMouse(UiFixture.find(archive.getQueueModel(), RemoveFilesButton.class));
        assertTrue(UiFixture.waitFor(() -> registry.getTracks(group, false).size() == 1));
        assertTrue(UiFixture.waitFor(() -> archive.getTableController().getRowCount() == 1));
        // removed from the group only: the archive keeps them
        assertNotNull(registry.findTrack(tracks.get(0)));

        SwingUtilities.invokeAndWait(() -> {
            archive.getTableController().setRowSelectionInterval(0, 0);
            opened();
        });
        String last = selected().get(0);
        ArchiveFixture.click(menu, "delete");
        assertTrue(UiFixture.waitFor(() -> registry.findTrack(last) == null));
        assertTrue(UiFixture.waitFor(() -> archive.getTableController().getRowCount() == 0));
        // the file stays on disk
        assertTrue(new File(last).exists());
    }

    @Test(timeout = 120000)
    public void importItemsAreOfferedAgainOnAnOrdinaryGroupAfterThePlayHistory() throws Exception {
        String[] imports = {"add_itunes_tracks", "add_itunes_playlists", "add_m3u_playlists"};
        ArchiveFixture.select(SystemGroup.PLAY_HISTORY.getId());
        SwingUtilities.invokeAndWait(TrackTableActionsTest::opened);
        for (String name : imports) {
            assertFalse(name, ArchiveFixture.item(menu, name).isEnabled());
        }

        groupWithTwoSelected("imports");
        for (String name : imports) {
            assertTrue(name, ArchiveFixture.item(menu, name).isEnabled());
        }
    }
}
