/*
 * Four JUnit cases share the one main window that MainWindowFixture brings up once per test run,
 * together with singletons such as SkinManager, UiColors, SetupDialog and SystemPreferences, so a
 * case that changes them puts them back in a finally block: the skin case restores the default
 * skin, its colours and the setup dialog, and the chooser case restores the stored iTunes
 * location. Swing state is read and changed on the EDT through invokeAndWait, while work that ends
 * later is awaited by polling with UiFixture.waitFor. Helpers rewrite the default skin archive
 * into a second skin, open the iTunes playlist chooser and press list rows with synthetic mouse
 * events.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the main window is laid out from the default skin, the skin chooser
 * of the setup dialog applies another skin, and a chooser built on BaseFrame returns the user's
 * choice.
 */
public class MainWindowTest {

    @Test(timeout = 180000)
    public void mainWindowShowsTheDecksAndTheMixerLaidOutFromTheSkin() throws Exception {
        // The first call in a run starts the program; every later call returns the same frame
        // without starting it again.
        MainFrame frame = MainWindowFixture.mainFrame();
        assertTrue(frame.isShowing());
        // the start snapshot no longer covers the content
        assertFalse(frame.getGlassPane().isVisible());
        // The window may not shrink below the size the skin declares, so its minimum size is
        // exactly that size.
        assertEquals(SkinManager.getInstance().getSkinSize(), frame.getMinimumSize());
        DeckManager decks = DeckManager.getInstance();
        // Each of the two decks, both mixer channels and the main fading panel must be showing,
        // and its bounds, converted from its parent's coordinates into the content pane's, must
        // lie wholly inside the pane; a deck at x=700 and 200 wide fails in an 800-wide pane.
        for (Component part : new Component[] {decks.getDeck(1), decks.getDeck(2), decks.getMixerChannel(1), decks.getMixerChannel(2), FadingPanel.getMainInstance()}) {
            assertTrue(part + " shown", part.isShowing());
            Rectangle bounds = SwingUtilities.convertRectangle(part.getParent(), part.getBounds(), frame.getContentPane());
            assertTrue(part + " inside the window", new Rectangle(frame.getContentPane().getSize()).contains(bounds));
        }
        // the deck's buttons show the skin's images
        assertNotNull(decks.getDeck(1).getPlayButton().getIcon());
        // the first start, with the archive empty, offers to import music: its headline, and the text beside the folder
        String dialog = "filearchive/dialogs/dialog[@id='import_music']";
        // This is the import dialog that the fixture's fresh, empty archive opened at start.
        ImportFileArchiveDialog start = UiFixture.inWindow(ImportFileArchiveDialog.class);
        UiFixture.tells(dialog + "/jlabel[@id='headline']", UiFixture.find(start, WrappingLabel.class).getText());
        // The description text area is only checked after the import button has been clicked.
        UiFixture.click(start, TextLookup.getInstance().getString(dialog + "/jbutton[@id='import_music']"));
        UiFixture.tells(dialog + "/jlabel[@id='description']/text", UiFixture.find(start, JTextArea.class).getText());
        // Disposed on the EDT, so the dialog does not stay open above the windows of the cases
        // that follow.
        SwingUtilities.invokeAndWait(start::dispose);
    }

    /** The top bar's controls say in words what they show or do, not their ids ("filearchive", "master_effects", "on"), each wholly inside the window. */
    @Test(timeout = 180000)
    public void topBarControlsReadAsWords() throws Exception {
        MainFrame frame = MainWindowFixture.mainFrame();
        List<String> texts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Component control : MainPanel.getInstance().getComponents()) {
                // The cast requires every child of MainPanel to be an AbstractButton; any other
                // component fails the case with a ClassCastException.
                texts.add(((AbstractButton) control).getText());
                Rectangle bounds = SwingUtilities.convertRectangle(control.getParent(), control.getBounds(), frame.getContentPane());
                // An AssertionError thrown here reaches the test thread wrapped by invokeAndWait,
                // so the case still fails.
                assertTrue(texts + " inside the window", new Rectangle(frame.getContentPane().getSize()).contains(bounds));
            }
        });
        for (String text : texts) {
            // A text made only of lowercase letters and underscores, such as "filearchive", fails,
            // and so does any text containing an underscore, such as "Master_Effects"; "On" passes
            // and "on" fails.
            assertFalse(texts.toString(), text.matches("[a-z_]+") || text.contains("_"));
        }
    }

    @Test(timeout = 180000)
    public void skinChooserAppliesAnotherSkin() throws Exception {
        MainFrame frame = MainWindowFixture.mainFrame();
        SystemPreferences preferences = SystemPreferences.getInstance();
        // The copy sits next to the default skin, so the skin table lists exactly two rows.
        File skins = new File(preferences.getSkinDefaultDirectory());
        File second = new File(skins, "second.jar");
        copySkin(new File(skins, "default.jar"), second);
        try {
            SwingUtilities.invokeAndWait(() -> SetupDialog.getInstance().openAt("skinning", null));
            SkinningPanel page = UiFixture.find(SetupDialog.getInstance().getFrame(), SkinningPanel.class);
            // the list has been read from the skin folder once the refresh button is back
            assertTrue(UiFixture.waitFor(() -> page.skinTable != null && page.skinTable.getRowCount() == 2 && page.refreshButton.isEnabled()));
            // sorted by name either way, the selected skin is the one its row shows
            for (javax.swing.SortOrder order : new javax.swing.SortOrder[] {javax.swing.SortOrder.ASCENDING, javax.swing.SortOrder.DESCENDING}) {
                // Each iteration must find the view row of "Second", the name copySkin gave the
                // copy, whichever way the column is sorted.
                SwingUtilities.invokeAndWait(() -> {
                    page.skinTable.setSortOrder(0, order);
                    page.skinTable.selectRow(0);
                    assertEquals(page.skinTable.getValueAt(0, 0), page.skinTable.getSelectedSkin().getName());
                    page.skinTable.selectSkin(new SkinFile(second));
                    assertEquals("Second", page.skinTable.getValueAt(page.skinTable.getSelectedRow(), 0));
                });
            }

            SwingUtilities.invokeAndWait(() -> {
                page.skinTable.selectSkin(new SkinFile(second));
                // Index 1 is the Night scheme that copySkin appended, provided the default skin
                // declares one scheme; the case later checks this by its name.
                page.colorSchemeCombo.setSelectedIndex(1);
                page.getApplyButton().doClick();
            });
            // Applying a skin finishes asynchronously; String.valueOf turns a null URL into
            // "null", so polling before a skin is set does not throw.
            assertTrue(UiFixture.waitFor(() -> second.toURI().toString().equals(String.valueOf(SkinManager.getInstance().getCurrentUrl()))));
            // The empty task runs after everything the apply queued on the EDT, so the stored
            // preference and the new layout are in place before they are checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(second.getAbsoluteFile(), new File(preferences.getSkin().toURI()));
            // 800 by 500 is the width and height that copySkin wrote into the copy's skin
            // description.
            assertEquals(new java.awt.Dimension(800, 500), frame.getMinimumSize());

            // the chosen second colour scheme is stored: shown again when the skin is chosen again,
            // applied again at the next start
            SwingUtilities.invokeAndWait(() -> {
                // Moving the selection away and back makes the combo show the colour scheme stored
                // for "Second".
                page.skinTable.selectSkin(new SkinFile(new File(skins, "default.jar")));
                page.skinTable.selectSkin(new SkinFile(second));
            });
            assertEquals("Night", ((SkinItem) page.colorSchemeCombo.getSelectedItem()).name);
            // Clearing the private singleton by reflection makes getInstance build fresh colours
            // from the stored choice, as a new start would; 0x102030 is the Night table background
            // written by copySkin.
            java.lang.reflect.Field colors = UiColors.class.getDeclaredField("instance");
            colors.setAccessible(true);
            colors.set(null, null);
            UiColors.reset();
            UiColors.getInstance().setInitialized(true);
            assertEquals(new java.awt.Color(0x102030), UiColors.tableBackground);
            // removing the chosen skin asks first
            SwingUtilities.invokeLater(page.removeButton::doClick);
            UiFixture.asks("general/dialogs/jdialog[@id='remove_skins_confirmation']");
            ArchiveFixture.answer(null, JOptionPane.NO_OPTION);
            assertTrue(second.isFile());
        } finally {
            // Runs even after a failed assertion, so later cases see the default skin, its colours
            // and no setup dialog, and second.jar is gone.
            File skin = new File(skins, "default.jar");
            preferences.setSkin(skin);
            java.net.URL url = skin.toURI().toURL();
            UiColors.reset();
            SwingUtilities.invokeAndWait(() -> UiColors.getInstance().loadSkin(url, null));
            SwingUtilities.invokeAndWait(() -> SetupDialog.getInstance().getFrame().dispose());
            second.delete();
        }
    }

    @Test(timeout = 180000)
    public void chooserOnBaseDialog2ReturnsTheUsersChoice() throws Exception {
        SystemPreferences preferences = SystemPreferences.getInstance();
        File before = preferences.fa_getITunesLocation();
        // The plist defines two empty playlists in the order "Warm up", then "Peak time", and no
        // tracks.
        File library = File.createTempFile("itunes", ".xml");
        library.deleteOnExit();
        Files.write(library.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                + "<key>Tracks</key><dict/><key>Playlists</key><array>"
                + "<dict><key>Name</key><string>Warm up</string><key>Playlist Items</key><array/></dict>"
                + "<dict><key>Name</key><string>Peak time</string><key>Playlist Items</key><array/></dict>"
                + "</array></dict></plist>").getBytes(StandardCharsets.UTF_8));
        preferences.fa_setITunesLocation(library);
        try {
            // cancelled: no choice
            List<Object> choices = new ArrayList<>();
            ITunesPlaylistChooser cancelled = openChooser(choices);
            SwingUtilities.invokeAndWait(() -> tick(cancelled.playlistList, 0));
            UiFixture.click(cancelled, Translator.getInstance().getString("general/jbutton[@id='cancel']"));
            // Cancel disposes the dialog without firing DIALOG_APPROVED, so nothing is added to
            // choices.
            assertFalse(cancelled.dialog.isDisplayable());
            assertTrue(choices.isEmpty());

            // the ticked playlist is the choice
            ITunesPlaylistChooser chooser = openChooser(choices);
            SwingUtilities.invokeAndWait(() -> {
                // Row 1 is "Peak time", the second playlist in the file.
                tick(chooser.playlistList, 1);
                chooser.importButton.doClick();
            });
            assertFalse(chooser.dialog.isDisplayable());
            assertEquals(1, choices.size());
            List<?> chosen = (List<?>) choices.get(0);
            assertEquals(1, chosen.size());
            assertEquals("Peak time", ((PlaylistItem) chosen.get(0)).category.getName());
        } finally {
            preferences.fa_setITunesLocation(before);
        }
    }

    private static ITunesPlaylistChooser openChooser(List<Object> choices) throws Exception {
        ITunesPlaylistChooser[] chooser = new ITunesPlaylistChooser[1];
        // The chooser is built on the EDT; the one-element array lets the lambda hand it back to
        // the test thread.
        SwingUtilities.invokeAndWait(() -> {
            chooser[0] = new ITunesPlaylistChooser();
            chooser[0].addPropertyChangeListener(ITunesPlaylistChooser.DIALOG_APPROVED, e -> choices.add(chooser[0].getSelectedPlaylists()));
        });
        // The constructor returns with the dialog already showing, so it does not block as a modal
        // dialog would.
        assertTrue(chooser[0].dialog.isShowing());
        // The playlist list is filled after the dialog shows; the wait ends once both playlists
        // from the file are in it.
        assertTrue(UiFixture.waitFor(() -> chooser[0].playlistList != null && chooser[0].playlistList.getModel().getSize() == 2));
        return chooser[0];
    }

    /** The user's press on a row of the list. */
    private static void tick(JList list, int row) {
        Rectangle cell = list.getCellBounds(row, row);
        // A MOUSE_PRESSED with one click and no modifiers, two pixels inside the cell's top left
        // corner, goes through the list's own mouse handling as a user's press would; callers run
        // it on the EDT.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
    }

    /** The default skin under another name, for another window size and with a second colour scheme. */
    private static void copySkin(File from, File to) throws Exception {
        // Every entry is copied under its name; only the skin description is rewritten: its first
        // name attribute becomes "Second", its first width and height pair becomes 800 by 500, and
        // a Night scheme is added before the end of the scheme list.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(from)); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(to))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (SkinManager.SKIN_XML.equals(entry.getName())) {
                    data = new String(data, StandardCharsets.UTF_8).replaceFirst("name=\"[^\"]*\"", "name=\"Second\"")
                            .replaceFirst("width=\"\\d+\" height=\"\\d+\"", "width=\"800\" height=\"500\"")
                            .replace("</colorschemes>", "<colorscheme id=\"night\" name=\"Night\"><color name=\"tableBackground\" value=\"#102030\"/></colorscheme></colorschemes>").getBytes(StandardCharsets.UTF_8);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
            }
        }
    }
}
