/*
 * Tests of the text lookup against the language file: plain texts and dialog texts read by path, a
 * button localized from its path, menus built from a path and searched by item id, and the
 * question shown when the archive database can't be read. Every test goes through the one
 * TextLookup instance. The database test writes an unreadable script into the current archive
 * directory, opens the connection manager on a thread of its own, and finds the question by the
 * title the lookup gives for its path.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class TextLookupTest {

    @Test
    public void splashMessageComesFromTheLanguageFile() {
        assertEquals("Initialization finished.", TextLookup.getInstance().getString("splash/message[@id='init_finished']"));
    }

    @Test
    public void dialogTextsSayWhatHappensWithTheValuesTheirCodeFills() {
        // Each row starts with a path prefix and then lists dialog ids, so the loop starts at
        // index 1. For example, the first row is checked at
        // filearchive/dialogs/dialog[@id='export_filearchive']/title and /message.
        String[][] dialogs = {{"filearchive/dialogs/dialog", "export_filearchive"},
                {"general/dialogs/jdialog", "volume_normalisation_limitation", "skin_is_oversize", "editID3Tags", "quicksearch", "player_interrupt", "max_no_licences_reached"},
                {"general/dialogs/dialog", "bpm_calculator_dialog", "analyzing_files", "reload_id3tags_dialog"},
                {"errors/jdialog", "unspecified_audio_engine_error", "hardware_acceleration_disabled_audio_engine_error", "graphics_card_not_supported",
                        "directory_not_writable", "db_corrupt_rebuild", "db_corrupt_rebuild_error", "unspecified_error"}};
        // Values each message must still contain, such as "{items}" for quicksearch. An id missing
        // from the map is checked with "", which every text contains, so for it only the check
        // against the placeholder name counts.
        java.util.Map<String, String> fills = java.util.Map.of("quicksearch", "{items}", "max_no_licences_reached", "{no_licences}");
        for (String[] kind : dialogs) {
            for (int i = 1; i < kind.length; i++) {
                String path = kind[0] + "[@id='" + kind[i] + "']";
                // A title is checked with no values to contain.
                UiFixture.tells(path + "/title", TextLookup.getInstance().getString(path + "/title"));
                UiFixture.tells(path + "/message", TextLookup.getInstance().getString(path + "/message"), fills.getOrDefault(kind[i], ""));
            }
        }
    }

    @Test(timeout = 120000)
    public void damagedArchiveDatabaseAsksNarrowlyAndIsRebuiltOnYes() throws Exception {
        // an archive database that can't be read: the question fits a screen, and Yes starts an empty archive
        java.io.File dir = com.solvato.preferences.SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
        dir.mkdirs();
        // Overwrites any default.script already in the directory, so the archive that opens next
        // can't read it.
        java.nio.file.Files.writeString(new java.io.File(dir, "default.script").toPath(), "no SQL at all\n");
        // The question appears while this thread is still running, so the test thread stays free
        // to find the dialog and answer it.
        Thread open = new Thread(HsqlConnectionManager::getInstance);
        open.start();
        java.awt.Window dialog = UiFixture.waitForWindow(TextLookup.getInstance().getString("errors/jdialog[@id='db_corrupt_rebuild']/title"));
        assertTrue(dialog.getWidth() + " px", dialog.getWidth() <= 800);
        // Yes, its first button, chosen with Enter (java.awt.Robot): the question, asked from a thread of its own, may stand
        // elsewhere on screen than its bounds say
        assertTrue(UiFixture.waitFor(dialog::isFocused));
        java.awt.Robot robot = new java.awt.Robot();
        robot.keyPress(java.awt.event.KeyEvent.VK_ENTER);
        robot.keyRelease(java.awt.event.KeyEvent.VK_ENTER);
        // Waits until getInstance has returned after Yes, so the check below sees the rebuilt
        // archive.
        open.join();
        assertFalse(HsqlConnectionManager.getInstance().getConnection().isClosed());
    }

    @Test
    public void componentGetsTextOfItsTextChild() {
        JButton button = new JButton();
        TextLookup.getInstance().localize(button, "activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']");
        assertEquals("Use demo edition", button.getText());
    }

    @Test
    public void unknownPathGivesEmptyText() {
        // An unknown path yields an empty string, not null.
        assertEquals("", TextLookup.getInstance().getString("splash/message[@id='no_such_message']"));
    }

    @Test
    public void builtMenuItemsAreFoundInSubmenusByTheirId() {
        JPopupMenu menu = new JPopupMenu();
        TextLookup texts = TextLookup.getInstance();
        texts.buildMenu("soundplayer/lcd/popupmenu[@id='bpm']", menu, e -> { });
        // The id is looked up in the submenus the built menu contains. getMenuItem below must
        // return this same instance, and an unknown id must give null.
        JMenuItem item = texts.findMenuItem(menu, "full_range");
        assertEquals("full_range", item.getActionCommand());
        texts.setItemEnabled(menu, "full_range", false);
        assertFalse(item.isEnabled());
        assertSame(item, texts.getMenuItem(menu, "full_range"));
        assertNull(texts.findMenuItem(menu, "no_such_item"));
    }
}
