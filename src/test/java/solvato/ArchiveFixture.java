package solvato;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

/**
 * Shared setup of the archive tests: tagged music files, and the menus, file choosers and search
 * field of the archive as the user works them.
 */
final class ArchiveFixture {

    private ArchiveFixture() {
    }

    /** Brings the main window up behind the licence check (the tests' @BeforeClass); its file archive. */
    static FileArchivePanel start() throws Exception {
        MainWindowFixture.mainFrame();
        return FileArchivePanel.getInstance();
    }

    /** A one-second WAV file (AIFF or MP3 for a name ending in .aiff or .mp3) whose tags carry the artist and title. */
    static File taggedWav(File dir, String name, String artist, String title) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        if (name.endsWith(".mp3")) {
            // 40 silent MPEG-1 layer III frames of 417 bytes (128 kbit/s, 44.1 kHz, mono): 1045 ms
            byte[] frames = new byte[40 * 417];
            for (int i = 0; i < frames.length; i += 417) {
                System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4}, 0, frames, i, 4);
            }
            Files.write(file.toPath(), frames);
        } else {
            AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[44100 * 4]), format, 44100),
                    name.endsWith(".aiff") ? AudioFileFormat.Type.AIFF : AudioFileFormat.Type.WAVE, file);
        }
        AudioFile audio = AudioFileIO.read(file);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.TITLE, title);
        audio.commit();
        return file;
    }

    /** Puts the files of the folder into the group, as the archive's import worker does. */
    static void importInto(MediaFolder group, File folder) throws Exception {
        FileListImportWorker worker = new FileListImportWorker(group, new ArrayList(Collections.singletonList(folder)), true);
        worker.execute();
        worker.get();
    }

    /** Adds the group to the archive, below the root. */
    static MediaFolder addToRoot(MediaFolder group) {
        CueRegistry.getInstance().addGroup(CueRegistry.getInstance().getRootGroup(), group);
        return group;
    }

    /** A new group below the root that holds the files of the folder. */
    static MediaFolder importedGroup(String name, File folder) throws Exception {
        MediaFolder group = addToRoot(new MediaFolder(name));
        importInto(group, folder);
        return group;
    }

    /** The archive's track of the file, or null. */
    static AudioTrack track(File file) {
        return CueRegistry.getInstance().findTrack(file.getAbsolutePath());
    }

    /** Shows the group in the archive's tree, selected, with the tree's menu set for it; returns that menu. */
    static TreePopupMenu select(String key) throws Exception {
        ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        TreePopupMenu menu = TreePopupMenu.getInstance(FileArchivePanel.getInstance());
        SwingUtilities.invokeAndWait(() -> {
            tree.reloadTree();
            tree.selectTitle(key);
            menu.updateMenuState();
        });
        return menu;
    }

    /** The archive's table once it shows the group, selected in the tree, in that many rows. */
    static FileTable table(MediaFolder group, int rows) throws Exception {
        select(group.getKey());
        FileTable table = FileArchivePanel.getInstance().getTableController();
        // the rows of the group shown before may still stand
        assertTrue(UiFixture.waitFor(() -> table.getRowCount() == rows && shown().equals(tracks(group))));
        return table;
    }

    /** The group of that name below the parent, or null. */
    static MediaFolder child(MediaFolder parent, String name) {
        for (Object group : CueRegistry.getInstance().getChildGroups(parent.getKey())) {
            if (name.equals(((MediaFolder) group).getName())) {
                return (MediaFolder) group;
            }
        }
        return null;
    }

    /** Clicks the menu item of that name, later on the event thread (its action may open a modal dialog). */
    static void click(Container menu, String name) {
        JMenuItem item = item(menu, name);
        SwingUtilities.invokeLater(item::doClick);
    }

    static JMenuItem item(Container container, String name) {
        Component[] components = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (Component component : components) {
            if (component instanceof JMenuItem && name.equals(component.getName())) {
                return (JMenuItem) component;
            }
            JMenuItem inner = component instanceof Container ? item((Container) component, name) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The component of that type in the newest showing dialog that has one; null after 60 s. */
    static <T> T inDialog(Class<T> type) throws InterruptedException {
        Object[] found = {null};
        UiFixture.waitFor(() -> {
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--) {
                if (windows[i] instanceof Dialog && windows[i].isShowing() && (found[0] = UiFixture.find(windows[i], type)) != null) {
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Answers the option dialog that opens with that value, after the input (if given). */
    static void answer(Object input, Object value) throws Exception {
        JOptionPane pane = inDialog(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> {
            if (input != null) {
                pane.setInputValue(input);
            }
            pane.setValue(value);
        });
    }

    /** Chooses the file in the file chooser that opens, with the filter of that extension (if given). */
    static void choose(File file, String extension) throws Exception {
        JFileChooser chooser = inDialog(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            for (FileFilter filter : chooser.getChoosableFileFilters()) {
                if (filter instanceof FileNameExtensionFilter && ((FileNameExtensionFilter) filter).getExtensions()[0].equals(extension)) {
                    chooser.setFileFilter(filter);
                }
            }
            chooser.setSelectedFiles(new File[] {file});
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Types the text into the field and presses Enter (the action the field binds to Enter). */
    static void enter(JComponent field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) field).setText(text));
        SwingUtilities.invokeLater(() -> field.getActionMap().get(field.getInputMap().get(KeyStroke.getKeyStroke("ENTER")))
                .actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "")));
    }

    /** The file paths of the tracks the archive's table shows. */
    static ArrayList<String> shown() {
        return paths(FileArchivePanel.getInstance().getTableController().getTracks());
    }

    /** The file paths of the group's own tracks. */
    static ArrayList<String> tracks(MediaFolder group) {
        return paths(CueRegistry.getInstance().getTracks(group, false));
    }

    /** The file paths of the tracks. */
    static ArrayList<String> paths(Iterable<?> tracks) {
        ArrayList<String> paths = new ArrayList<String>();
        for (Object track : tracks) {
            paths.add(((AudioTrack) track).getFilePath());
        }
        Collections.sort(paths);
        return paths;
    }
}
