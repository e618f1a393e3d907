package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

/**
 * The track's tags edited from the archive table's menu in the main window behind the
 * licence check (the file's tags change, the file is renamed from them, the archive shows them),
 * an empty name refused, the cover stored in a file's tags shown when the track is loaded, and a
 * cover found for a track kept.
 */
public class TagToolsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static FileArchivePanel archive;

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        archive = ArchiveFixture.start();
    }

    @Test(timeout = 120000)
    public void editedTagsGoIntoTheFileWhichIsRenamedFromThem() throws Exception {
        File folder = temp.newFolder("tags");
        // tags of an even size: jaudiotagger 2.x writes an odd-sized WAV tag chunk without its pad byte
        File song = ArchiveFixture.taggedWav(folder, "track01.wav", "Old Artist", "Old Titles");
        FileTable table = ArchiveFixture.table(ArchiveFixture.importedGroup("Tags", folder), 1);

        editAndRename(table, "New Artist", "New Title", "%artist% - %title%");

        File renamed = new File(folder, "New Artist - New Title.wav");
        assertTrue(UiFixture.waitFor(() -> renamed.exists() && ArchiveFixture.track(renamed) != null));
        assertFalse(song.exists());
        Tag tag = AudioFileIO.read(renamed).getTag();
        assertEquals("New Artist", tag.getFirst(FieldKey.ARTIST));
        assertEquals("New Title", tag.getFirst(FieldKey.TITLE));
        AudioTrack stored = ArchiveFixture.track(renamed);
        assertEquals("New Artist", stored.getArtist());
        assertEquals("New Title", stored.getTitle());
        assertTrue(UiFixture.waitFor(() -> table.getRowCount() == 1 && "New Title".equals(table.getTracks().get(0).getTitle())));
    }

    @Test(timeout = 120000)
    public void renameToAnEmptyNameIsRefused() throws Exception {
        File folder = temp.newFolder("empty");
        File song = ArchiveFixture.taggedWav(folder, "track02.wav", "Old Artist", "Old Titles");
        FileTable table = ArchiveFixture.table(ArchiveFixture.importedGroup("Empty", folder), 1);

        editAndRename(table, "Old Artist", "", "%title%");

        assertTrue(UiFixture.waitFor(() -> table.getRowCount() == 1 && "".equals(table.getTracks().get(0).getTitle())));
        assertTrue(song.exists());
        assertEquals(song.getAbsolutePath(), table.getTracks().get(0).getFilePath());
    }

    @Test(timeout = 120000)
    public void coverInTheFilesTagsIsShownWhenTheTrackIsLoaded() throws Exception {
        File song = ArchiveFixture.taggedWav(temp.newFolder("cover"), "covered.wav", "Cover Artist", "Covers");
        BufferedImage cover = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        File png = new File(temp.getRoot(), "cover.png");
        ImageIO.write(cover, "png", png);
        AudioFile audio = AudioFileIO.read(song);
        audio.getTag().setField(ArtworkFactory.createArtworkFromFile(png));
        audio.commit();
        CoverLabel label = WidgetRegistry.getInstance().coverPanelWidget.getCoverPanel();

        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        SwingUtilities.invokeAndWait(() -> deck.loadTrack(new AudioTrack(song)));

        assertTrue(UiFixture.waitFor(() -> label.imagePainter.getImage() != label.defaultImage && !label.isLoading()));
        assertEquals(64, label.imagePainter.getImage().getWidth(null));
        assertEquals(48, label.imagePainter.getImage().getHeight(null));
    }

    @Test(timeout = 120000)
    public void coverFoundForATrackIsKeptInItsFileAndOnTheTrack() throws Exception {
        File folder = temp.newFolder("found");
        File song = ArchiveFixture.taggedWav(folder, "found.wav", "Found Artist", "Founds"); // tags of an even size
        ArchiveFixture.importedGroup("Found", folder);
        AudioTrack track = ArchiveFixture.track(song);

        // what the cover search does with a cover the service found, "save meta information to file" on
        track.setArtwork(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB));
        assertTrue(MetaFileWriter.getInstance().writeMetaFile(track, true));

        assertEquals(32, track.getArtwork().getWidth(null));
        assertEquals(24, ((BufferedImage) AudioFileIO.read(song).getTag().getFirstArtwork().getImage()).getHeight());
        assertEquals("Found Artist", AudioFileIO.read(song).getTag().getFirst(FieldKey.ARTIST));
    }

    /** Edits the artist and title of the table's first track from its menu, renaming the file after the pattern. */
    @Test(timeout = 120000)
    public void normaliseOfTheSelectedTracksStoresTheirReplayGain() throws Exception {
        File song = MediaFixture.wav("loud.wav", 2000);
        FileTable table = ArchiveFixture.table(ArchiveFixture.importedGroup("Norm", song.getParentFile()), 1);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        // the MIDI-learn action of the table menu's "normalise" (an edition's menu item)
        SimpleAction normalise = (SimpleAction) UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.getId());
        SwingUtilities.invokeAndWait(() -> normalise.actionPerformed(0));
        assertTrue(UiFixture.waitFor(() -> ArchiveFixture.track(song).getVolume() != 999));
    }

    private static void editAndRename(FileTable table, String artist, String title, String pattern) throws Exception {
        // selected and opened in one turn of the event thread, so a late refresh of the table can't clear the selection between
        JMenuItem edit = ArchiveFixture.item(TablePopupMenu.getInstance(archive), "edit_id3tags");
        SwingUtilities.invokeLater(() -> {
            table.setRowSelectionInterval(0, 0);
            edit.doClick();
        });
        Container dialog = SwingUtilities.getWindowAncestor(ArchiveFixture.inDialog(JTextField.class));
        ArrayList<Component> fields = all(dialog, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) fields.get(0)).setText(artist);
            ((JTextField) fields.get(1)).setText(title);
            ((JRadioButton) all(dialog, JRadioButton.class).get(0)).doClick();
            ((JComboBox) all(dialog, JComboBox.class).get(0)).setSelectedItem(pattern);
        });
        UiFixture.click(dialog, "OK");
    }

    /** The components of that type in the container, in the order of the layout. */
    private static ArrayList<Component> all(Container container, Class<?> type) {
        ArrayList<Component> found = new ArrayList<Component>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(component);
            } else if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }
}
