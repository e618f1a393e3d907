/*
 * Each test lays out a BPM-Studio data directory in a temporary folder, as an index file pointing
 * to group files whose tracks are pipe-separated lines, plus optional playlist and history files.
 * It then opens the importer wizard on the Swing thread, picks BPM-Studio and the directory, and
 * clicks "Import DataBase". The import finishes in the background, so the test polls until its
 * last expected item appears, then checks the groups, track fields, playlists and history in the
 * shared registry.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The database importer wizard, opened from the archive behind the licence check (its menu
 * items are for licensed editions), imports the groups, playlists and play history of a BPM-Studio
 * data directory written in the form the importer reads.
 */
public class DbImportTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static CueRegistry registry;

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        // Fetched after the start so that both tests use the registry the started archive works
        // with.
        ArchiveFixture.start();
        registry = CueRegistry.getInstance();
    }

    private static void write(File file, String text) throws Exception {
        // Written as ISO-8859-1, the charset the data files are given here.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A track line of the other program: path|?|artist|composer|album|genre|publisher|label|comment|?|bpm|length. */
    private static String line(File file, String artist) {
        // The BPM is written with a decimal comma; the import reads "125,5" as 125.5, and the
        // line's artist overrides the file's "Tag Artist" tag.
        return file.getAbsolutePath() + "|0|" + artist + "|Composer|Album|House|Publisher|Label|Comment|0|125,5|240000";
    }

    @Test(timeout = 120000)
    public void groupsPlaylistsAndHistoryOfTheOtherProgramAreImported() throws Exception {
        File music = temp.newFolder("music");
        File deep = temp.newFolder("deep");
        File a = ArchiveFixture.taggedWav(music, "a.wav", "Tag Artist", "A");
        File b = ArchiveFixture.taggedWav(deep, "b.wav", "Tag Artist", "B");
        File c = ArchiveFixture.taggedWav(deep, "c.wav", "Tag Artist", "C");
        File data = temp.newFolder("DATA");
        // The index names one group file; its bracketed sections are the groups, and dots in a
        // section name nest a group under the one before it: House, then Deep, then Dub.
        write(new File(data, "GROUPS.GPS"), "NumGroups=3\nNumFiles=3\nGroup1=GROUPS1.GRP\n");
        write(new File(data, "GROUPS1.GRP"), "[House]\nTrack1=" + line(a, "Imported Artist") + "\n[House.Deep]\nTrack1="
                + line(b, "Deep Artist") + "\n[House.Deep.Dub]\nTrack1=" + line(c, "Dub Artist") + "\n");
        // "PLAYED SONGS.PLS" holds the play history; "Friday.PLS" holds one playlist, "Set", which
        // is imported as the group "BPMPL/Friday/Set".
        write(new File(data, "PLAYLIST.GPS"), "Group1=PLAYED SONGS.PLS\nGroup2=Friday.PLS\n");
        write(new File(data, "PLAYED SONGS.PLS"), "Played 24.12.2019=HIST1.TXT\n");
        write(new File(data, "HIST1.TXT"), line(a, "Imported Artist") + "\n" + line(b, "Deep Artist") + "\n");
        write(new File(data, "Friday.PLS"), "Set=FRI.TXT\n");
        write(new File(data, "FRI.TXT"), line(b, "Deep Artist") + "\n");

        // Queued with invokeLater, so the test thread goes on to look for the wizard's window
        // instead of waiting for the call to return.
        SwingUtilities.invokeLater(FileArchivePanel::showImportDialog);
        DbImporterPanel wizard = UiFixture.inWindow(DbImporterPanel.class);
        assertNotNull(wizard);
        SwingUtilities.invokeAndWait(() -> {
            ChoiceBox software = UiFixture.find(wizard, ChoiceBox.class);
            software.setSelectedItem(DjSoftware.BPMSTUDIO);
            UiFixture.find(wizard, PathField.class).setText(data.getAbsolutePath());
        });
        UiFixture.click(wizard, "Import DataBase");

        // The Dub track, the playlist group and a history session each come from a separate file,
        // so once all three show up the import has gone through every file.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.track(c) != null
                && registry.getGroup("BPMPL/Friday/Set") != null && !registry.getHistorySessions().isEmpty()));
        // the groups keep their hierarchy; a group whose tracks share a folder is bound to it
        MediaFolder house = ArchiveFixture.child(registry.getRootGroup(), "House");
        assertNotNull(house);
        // Only track a, stored in the music folder, sits directly in House, so House is bound to
        // that folder; b and c lie in the deep folder.
        assertEquals(music.getAbsolutePath(), house.getImagePath());
        MediaFolder deepGroup = ArchiveFixture.child(house, "Deep");
        assertNotNull(deepGroup);
        assertNotNull(ArchiveFixture.child(deepGroup, "Dub"));
        assertEquals(Arrays.asList(a.getAbsolutePath()), ArchiveFixture.tracks(house));
        AudioTrack imported = ArchiveFixture.track(a);
        assertEquals("Imported Artist", imported.getArtist());
        assertEquals(125.5, imported.getBpm(), 0.001);
        // playlists and the played songs
        assertEquals(Arrays.asList(b.getAbsolutePath()), ArchiveFixture.tracks(registry.getGroup("BPMPL/Friday/Set")));
        // The history lists b before a, the reverse of the order in HIST1.TXT.
        assertEquals(Arrays.asList(b.getAbsolutePath(), a.getAbsolutePath()), ArchiveFixture.paths(FolderTrackIndex.getPlayHistory()));
    }

    @Test(timeout = 120000)
    public void aGroupNoEarlierGroupPrefixesIsImportedUnderTheRoot() throws Exception {
        File music = temp.newFolder("music");
        File t = ArchiveFixture.taggedWav(music, "t.wav", "Tag Artist", "T");
        File data = temp.newFolder("DATA");
        write(new File(data, "GROUPS.GPS"), "NumGroups=2\nNumFiles=1\nGroup1=GROUPS1.GRP\n");
        write(new File(data, "GROUPS1.GRP"), "[Ambient]\n[Techno]\nTrack1=" + line(t, "Techno Artist") + "\n");

        SwingUtilities.invokeLater(FileArchivePanel::showImportDialog);
        DbImporterPanel wizard = UiFixture.inWindow(DbImporterPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            UiFixture.find(wizard, ChoiceBox.class).setSelectedItem(DjSoftware.BPMSTUDIO);
            UiFixture.find(wizard, PathField.class).setText(data.getAbsolutePath());
        });
        UiFixture.click(wizard, "Import DataBase");

        // Polled until the single track has arrived, which marks the end of this smaller import.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.track(t) != null));
        MediaFolder techno = ArchiveFixture.child(registry.getRootGroup(), "Techno");
        assertNotNull(techno);
        assertEquals(Arrays.asList(t.getAbsolutePath()), ArchiveFixture.tracks(techno));
    }
}
