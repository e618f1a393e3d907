package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solvato.preferences.SystemPreferences;

/**
 * iTunes playlists, read from the library's XML file, imported as archive groups from the
 * group tree's menu in the main window behind the licence check; a group so made follows its
 * playlist when it is synchronised; their tracks go into a deck's playlist from its menu; a missing
 * or unreadable library is reported as an error. (M3U files into groups: FileArchiveJobsTest.)
 */
public class PlaylistImportTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        ArchiveFixture.start();
    }

    /** An iTunes library with the playlist "Peak time" of these files, after the playlist "Warm up" of none. */
    private File library(File... files) throws Exception {
        StringBuilder tracks = new StringBuilder();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < files.length; i++) {
            tracks.append("<key>").append(100 + i).append("</key><dict><key>Track ID</key><integer>").append(100 + i)
                    .append("</integer><key>Name</key><string>iTunes name</string><key>Track Type</key><string>File</string>")
                    .append("<key>Location</key><string>").append(files[i].toURI().toASCIIString()).append("</string></dict>");
            items.append("<dict><key>Track ID</key><integer>").append(100 + i).append("</integer></dict>");
        }
        File xml = new File(temp.getRoot(), "iTunes Music Library.xml");
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                + "<key>Tracks</key><dict>" + tracks + "</dict><key>Playlists</key><array>"
                + "<dict><key>Name</key><string>Warm up</string><key>Playlist Items</key><array/></dict>"
                + "<dict><key>Name</key><string>Peak time</string><key>Playlist Items</key><array>" + items + "</array></dict>"
                + "</array></dict></plist>").getBytes(StandardCharsets.UTF_8));
        return xml;
    }

    private File before;

    @Before
    public void keepLibrary() {
        before = SystemPreferences.getInstance().fa_getITunesLocation();
    }

    @After
    public void restoreLibrary() {
        SystemPreferences.getInstance().fa_setITunesLocation(before);
    }

    /** Ticks the second playlist in the chooser that opens and presses Import. */
    private static void importSecondPlaylist() throws Exception {
        // the chooser is a window of its own (BaseFrame)
        ITunesPlaylistChooser[] found = {null};
        assertTrue(UiFixture.waitFor(() -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window.isShowing() && window instanceof BaseFrame) {
                    found[0] = UiFixture.find(window, ITunesPlaylistChooser.class);
                }
            }
            return found[0] != null && found[0].playlistList != null && found[0].playlistList.getModel().getSize() == 2;
        }));
        ITunesPlaylistChooser chooser = found[0];
        SwingUtilities.invokeAndWait(() -> {
            tick(chooser.playlistList, 1);
            chooser.importButton.doClick();
        });
    }

    @Test(timeout = 120000)
    public void itunesPlaylistBecomesAGroupThatFollowsThePlaylist() throws Exception {
        File folder = temp.newFolder("itunes");
        File first = ArchiveFixture.taggedWav(folder, "first.wav", "iTunes Artist", "First");
        File second = ArchiveFixture.taggedWav(folder, "second.wav", "iTunes Artist", "Second");
        SystemPreferences.getInstance().fa_setITunesLocation(library(first));
        MediaFolder parent = ArchiveFixture.addToRoot(new MediaFolder("From iTunes"));
        TreePopupMenu menu = ArchiveFixture.select(parent.getKey());

        ArchiveFixture.click(menu, "add_itunes_playlists");
        importSecondPlaylist();

        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.child(parent, "Peak time") != null
                && ArchiveFixture.tracks(ArchiveFixture.child(parent, "Peak time")).equals(Arrays.asList(first.getAbsolutePath()))));
        // the file's own tags come first
        assertEquals("First", ArchiveFixture.track(first).getTitle());

        // the playlist got a second track in iTunes: synchronising the group takes it in
        MediaFolder group = ArchiveFixture.child(parent, "Peak time");
        SystemPreferences.getInstance().fa_setITunesLocation(library(first, second));
        ArchiveFixture.select(group.getKey());
        ArchiveFixture.click(menu, "sync_group");
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group)
                .equals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))));

        // the track table's "+" menu, "add iTunes tracks": the playlist's tracks go into the selected group itself
        MediaFolder flat = ArchiveFixture.addToRoot(new MediaFolder("iTunes tracks"));
        ArchiveFixture.select(flat.getKey());
        AddButtonPopupMenu[] plus = {null};
        SwingUtilities.invokeAndWait(() -> plus[0] = new AddButtonPopupMenu(FileArchivePanel.getInstance().getTableController()));
        ArchiveFixture.click(plus[0], "add_itunes_tracks");
        importSecondPlaylist();
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(flat).size() == 2));
        assertNull(ArchiveFixture.child(flat, "Peak time"));
    }

    @Test(timeout = 120000)
    public void itunesPlaylistsTracksGoIntoADeckPlaylist() throws Exception {
        File first = ArchiveFixture.taggedWav(temp.newFolder("deck"), "first.wav", "iTunes Artist", "First");
        SystemPreferences.getInstance().fa_setITunesLocation(library(first));
        DeckContents playlist = DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable();

        ArchiveFixture.click(playlist.getComponentPopupMenu(), "add_itunes_playlists");
        importSecondPlaylist();
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.paths(playlist.getTracks()).equals(Arrays.asList(first.getAbsolutePath()))));
    }

    @Test(timeout = 120000)
    public void missingOrUnreadableLibraryIsReportedUnderAnErrorTitle() throws Exception {
        File unreadable = temp.newFile("unreadable.xml");
        for (File library : new File[] {new File(temp.getRoot(), "missing.xml"), unreadable}) {
            SystemPreferences.getInstance().fa_setITunesLocation(library);
            ArchiveFixture.click(DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable().getComponentPopupMenu(), "add_itunes_playlists");
            JOptionPane error = ArchiveFixture.inDialog(JOptionPane.class);
            assertNotEquals(library.getName(), "", ((java.awt.Dialog) SwingUtilities.getWindowAncestor(error)).getTitle());
            ArchiveFixture.answer(null, JOptionPane.OK_OPTION);
            ITunesPlaylistChooser chooser = UiFixture.inWindow(ITunesPlaylistChooser.class);
            SwingUtilities.invokeAndWait(chooser.dialog::dispose);
        }
    }

    /** The user's press on a row of the list. */
    private static void tick(JList list, int row) {
        Rectangle cell = list.getCellBounds(row, row);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
    }
}
