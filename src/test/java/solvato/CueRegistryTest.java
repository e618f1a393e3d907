/*
 * Every test works on one CueRegistry, fetched once for the class after the search-index property
 * is set, so tracks added by earlier tests stay in the archive while each test gets a fresh
 * temporary folder for its files. The helper stored() builds a tagged WAV in that folder, writes
 * its tags, sets a BPM and files it in the default group. found() runs a parsed query and reduces
 * the result to track paths. Index checks poll, because the search index catches up with archive
 * changes only after a delay.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the archive jobs rest on: searches take the typed text as values, advanced keywords
 * and ranges, the search index following the archive, M3U paths, restoring a backup, and the
 * consistency check.
 */
public class CueRegistryTest {

    /**
     * Recreated for each test, so file names like "quoted.wav" may repeat across tests without
     * clashing on disk.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static CueRegistry registry;

    @BeforeClass
    public static void openArchive() throws Exception {
        // Set before the registry is fetched on the next line, so it is already in place should
        // the registry read it when it is created.
        System.setProperty("test.fa.use_lucene", "true");
        registry = CueRegistry.getInstance();
    }

    private AudioTrack stored(String name, String artist, String title, double bpm) throws Exception {
        File file = ArchiveFixture.taggedWav(temp.getRoot(), name, artist, title);
        AudioTrack track = new AudioTrack(file);
        // Tags go into the file before the BPM is set and the track is added, so the archive
        // stores both the file's tags and the chosen BPM.
        MetaFileWriter.getInstance().writeTags(track);
        track.setBpm(bpm);
        registry.addTrack(registry.getDefaultGroup(), track);
        return track;
    }

    private ArrayList<String> found(String query) {
        MediaFolder results = registry.search(SearchQuery.parse(query), false);
        // A search that matches nothing returns null, as the title check below shows; mapping null
        // to an empty list lets every assertion compare plain lists.
        return results == null ? new ArrayList<String>() : ArchiveFixture.tracks(results);
    }

    @Test
    public void searchTakesTheTypedTextAsValuesWithKeywordsAndRanges() throws Exception {
        AudioTrack quoted = stored("quoted.wav", "O'Riley Trio", "Don't Stop", 125);
        AudioTrack slow = stored("slow.wav", "O'Riley Trio", "Slow One", 90);
        stored("other.wav", "Someone Else", "Don't Care", 125);

        // Both words must match and the apostrophe stays part of the value. The quoted track has
        // "O'Riley" and "Don't"; "slow.wav" lacks "don't" and "other.wav" lacks "riley", so only
        // one path comes back.
        assertEquals(Arrays.asList(quoted.getFilePath()), found("riley don't"));
        assertEquals(ArchiveFixture.paths(Arrays.asList(quoted, slow)), found("artist:o'riley"));
        // The range is typed high to low and still matches: the 125 BPM track falls inside
        // 120..130, while the 90 BPM one, same artist, is left out.
        assertEquals(Arrays.asList(quoted.getFilePath()), found("artist:o'riley bpm:130-120"));
        assertNull(registry.search(SearchQuery.parse("title:nothing like it"), false));

        // a year range passes over the tracks that have no year; its group is named by the field typed
        AudioTrack dated = new AudioTrack(ArchiveFixture.taggedWav(temp.getRoot(), "dated.wav", "Dated", "Old One"));
        dated.setYear("1995");
        registry.addTrack(registry.getDefaultGroup(), dated);
        MediaFolder years = registry.search(SearchQuery.parse("year:1990-2000"), false);
        assertEquals(Arrays.asList(dated.getFilePath()), ArchiveFixture.tracks(years));
        // The group name repeats the typed field with its bounds read as numbers, so 1990 shows as
        // 1990.0.
        assertEquals("year:1990.0-2000.0", years.getDisplayName());
    }

    @Test
    public void searchIndexFollowsAddedChangedAndRemovedTracks() throws Exception {
        AudioTrack track = stored("indexed.wav", "Ibis Crew", "Lantern", 0);
        // Polled, because the index takes up an added track some time after addTrack returns.
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.paths(SearchIndex.getInstance().search("lantern")).contains(track.getFilePath())));

        track.setArtist("Heron Crew");
        registry.updateTrack(track);
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.paths(SearchIndex.getInstance().search("heron")).contains(track.getFilePath())));
        // Checked only once "heron" finds the track, to show that the update replaced the old
        // artist in the index rather than adding to it.
        assertTrue(SearchIndex.getInstance().search("ibis").isEmpty());

        registry.deleteTracks(new AudioTrack[] {track});
        assertTrue(UiFixture.waitFor(() -> SearchIndex.getInstance().search("lantern").isEmpty()));
    }

    @Test
    public void removedTrackLeavesTheTrackWhosePathDiffersOnlyInPunctuationInTheIndex() throws Exception {
        AudioTrack removed = stored("Live - Meadow.wav", "Kite Crew", "Meadow", 0);
        AudioTrack kept = stored("Live Meadow.wav", "Kite Crew", "Meadow Dub", 0);
        // The two paths differ only by " - ", so deleting one must not remove the other's index
        // entry.
        assertTrue(UiFixture.waitFor(() -> SearchIndex.getInstance().search("meadow").size() == 2));

        registry.deleteTracks(new AudioTrack[] {removed});
        assertTrue(UiFixture.waitFor(() -> !ArchiveFixture.paths(SearchIndex.getInstance().search("meadow")).contains(removed.getFilePath())));
        assertEquals(Arrays.asList(kept.getFilePath()), ArchiveFixture.paths(SearchIndex.getInstance().search("meadow")));
    }

    @Test
    public void m3uEntriesAreReadRelativeToThePlaylistFolder() throws Exception {
        File list = new File(temp.newFolder("lists"), "set.m3u");
        // Header and EXTINF lines, a blank line, one absolute path and two relative paths, one of
        // them climbing out of the playlist's folder.
        FileUtils.writeStringToFile(list, "#EXTM3U\n#EXTINF:61,A - B\nsub/one.wav\n\n"
                + new File(temp.getRoot(), "two.wav").getAbsolutePath() + "\n../three.wav\n", "ISO-8859-1");

        // Relative entries are resolved against the playlist's folder and the absolute one is kept
        // as written; comment and blank lines yield no entry, so three paths remain.
        assertEquals(Arrays.asList(new File(list.getParentFile(), "sub/one.wav").getAbsolutePath(),
                new File(temp.getRoot(), "two.wav").getAbsolutePath(),
                new File(list.getParentFile(), "../three.wav").getAbsolutePath()), new PlaylistWriter().readEntries(list));
        // A playlist file that does not exist gives null, not an empty list.
        assertNull(new PlaylistWriter().readEntries(new File(temp.getRoot(), "missing.m3u")));
    }

    @Test
    public void backupIsRestoredKeepingOrReplacingStoredTracks() throws Exception {
        AudioTrack track = stored("kept.wav", "Backup Artist", "Kept", 0);
        MediaFolder group = ArchiveFixture.addToRoot(new MediaFolder("Backed up"));
        registry.addTrack(group, track);
        File ufa = new File(temp.getRoot(), "backup.ufa");
        // Exported while the track has its first artist and belongs to "Backed up", so the changes
        // below differ from the backup.
        registry.exportArchive(ufa);

        track.setArtist("Changed Artist");
        registry.updateTrack(track);
        registry.removeGroup(group);
        // With false, the stored track keeps its changed artist while the removed group comes back
        // with its track.
        registry.importArchive(ufa, false);
        assertEquals("Changed Artist", registry.findTrack(track.getFilePath()).getArtist());
        assertEquals(Arrays.asList(track.getFilePath()), ArchiveFixture.tracks(registry.getGroup(group.getKey())));

        // With true, the backup's data replaces the stored track, bringing back the first artist.
        registry.importArchive(ufa, true);
        assertEquals("Backup Artist", registry.findTrack(track.getFilePath()).getArtist());
    }

    @Test
    public void consistencyCheckDropsTracksWhoseFilesAreGone() throws Exception {
        AudioTrack kept = stored("present.wav", "Check Artist", "Present", 0);
        AudioTrack gone = stored("gone.wav", "Check Artist", "Gone", 0);
        // Only the file is deleted; its archive entry is left for the check to find.
        gone.getFileOnDisk().delete();

        registry.checkConsistency();

        assertTrue(registry.findTrack(kept.getFilePath()) != null);
        assertNull(registry.findTrack(gone.getFilePath()));
    }
}
