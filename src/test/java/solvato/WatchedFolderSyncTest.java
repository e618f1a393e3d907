package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A group bound to a folder, switched to auto-sync from the group tree's menu in the main
 * window behind the licence check, follows the folder on disk: a file added there comes into the
 * group, a file deleted there leaves it.
 */
public class WatchedFolderSyncTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        ArchiveFixture.start();
    }

    @Test(timeout = 120000)
    public void autoSyncedGroupFollowsItsFolder() throws Exception {
        File folder = temp.newFolder("watched");
        File first = ArchiveFixture.taggedWav(folder, "first.wav", "Watched Artist", "First");
        MediaFolder group = new MediaFolder("Watched");
        group.setImagePath(folder.getAbsolutePath());
        ArchiveFixture.addToRoot(group);
        TreePopupMenu menu = ArchiveFixture.select(group.getKey());

        // switching auto-sync on syncs the group once
        ArchiveFixture.click(menu, "auto_sync_group");
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group).equals(Arrays.asList(first.getAbsolutePath()))));
        assertTrue(FileWatcher.getInstance().containsGroup(group));

        File second = ArchiveFixture.taggedWav(temp.newFolder("elsewhere"), "second.wav", "Watched Artist", "Second");
        File moved = new File(folder, second.getName());
        assertTrue(second.renameTo(moved));
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group).equals(Arrays.asList(first.getAbsolutePath(), moved.getAbsolutePath()))));
        assertEquals("Second", ArchiveFixture.track(moved).getTitle());

        assertTrue(first.delete());
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.tracks(group).equals(Arrays.asList(moved.getAbsolutePath()))));
    }
}
