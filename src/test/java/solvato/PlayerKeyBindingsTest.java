package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.preferences.SystemPreferences;

/**
 * The keyboard commands: the key mapping (defaults from /res/keymaps/default.ukm) is installed into
 * the main window as the start installs it (AudioEngine.start), and a
 * key press reaches the deck; the key mapping table saves a new and a cleared shortcut, which the
 * next start reads back, and a key set there for the show-menu action opens the archive tools menu.
 */
public class PlayerKeyBindingsTest {

    private static MainFrame frame;

    @BeforeClass
    public static void startWithDefaultKeys() throws Exception {
        frame = MainWindowFixture.mainFrame();
        mappingFile().delete();
        ActionManager.instance = null;
        SwingUtilities.invokeAndWait(AudioEngine.getInstance()::start);
    }

    @Test(timeout = 180000)
    public void keysPlayCueAndBendTheDeck() throws Exception {
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_S);
        assertTrue("S plays deck 1", deck.isPlaying());

        double pitch = deck.getPitch();
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_X);
        assertTrue("X held bends the pitch up", deck.getPitch() > pitch);
        key(KeyEvent.KEY_RELEASED, KeyEvent.VK_X);
        assertEquals(pitch, deck.getPitch(), 0.0001);

        // the pitch value keys' actions (no key by default) step the pitch by 1 percent
        SwingUtilities.invokeAndWait(() -> frame.getRootPane().getActionMap().get(ActionBinding.ACTION_P1_PITCHVALUE_UP.actionKey).actionPerformed(null));
        assertEquals(pitch + 1.0, deck.getPitch(), 0.0001);
        SwingUtilities.invokeAndWait(() -> frame.getRootPane().getActionMap().get(ActionBinding.ACTION_P1_PITCHVALUE_DOWN.actionKey).actionPerformed(null));
        assertEquals(pitch, deck.getPitch(), 0.0001);

        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
        assertFalse("A cues deck 1", deck.isPlaying());
        assertTrue(deck.isCued());
    }

    @Test(timeout = 180000)
    public void shortcutSetInTheTableIsSavedAndReadBack() throws Exception {
        try {
            KeyMappingTableModel model = new KeyMappingTableModel();
            ArrayList<String> rows = new ArrayList<String>(model.getMapping().keySet());
            SwingUtilities.invokeAndWait(() -> {
                model.setValueAt(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, KeyEvent.SHIFT_MASK, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED),
                        rows.indexOf(ActionBinding.ACTION_P1_PITCH_RESET.actionKey), 2);
                model.setValueAt(null, rows.indexOf(ActionBinding.ACTION_P1_CUE.actionKey), 2);
                model.setValueAt(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED),
                        rows.indexOf(ActionBinding.ACTION_GUI_SHOW_UM_MENU.actionKey), 2);
                model.saveMapping();
            });
            // the key set for the show-menu action opens the archive tools menu, once a click on the top bar has
            // given the main window the keyboard (a fresh home opens the archive import dialog; here the window
            // then has no focus owner and would take the first key only to focus its root pane)
            UiFixture.press(MainPanel.getInstance(), new Rectangle(2, 2), InputEvent.BUTTON1_DOWN_MASK);
            SwingUtilities.invokeAndWait(frame.getRootPane()::requestFocusInWindow);
            assertTrue(UiFixture.waitFor(() -> frame.getFocusOwner() != null));
            Robot robot = new Robot();
            robot.keyPress(KeyEvent.VK_F9);
            robot.keyRelease(KeyEvent.VK_F9);
            assertTrue("F9 opens the tools menu", UiFixture.waitFor(() -> ToolSwitchPopupMenu.instance != null && ToolSwitchPopupMenu.instance.isShowing()));
            SwingUtilities.invokeAndWait(() -> ToolSwitchPopupMenu.instance.setVisible(false));

            ActionManager.instance = null;
            ActionManager keys = ActionManager.getInstance();
            assertEquals(KeyStroke.getKeyStroke("shift pressed F5"), keys.getKeyStroke(ActionBinding.ACTION_P1_PITCH_RESET.actionKey));
            assertNull("a cleared default stays cleared", keys.getKeyStroke(ActionBinding.ACTION_P1_CUE.actionKey));
            assertEquals(KeyStroke.getKeyStroke("pressed S"), keys.getKeyStroke(ActionBinding.ACTION_P1_PLAY.actionKey));
        } finally {
            SwingUtilities.invokeAndWait(() -> ActionManager.getInstance().installInputMap(null));
            mappingFile().delete();
        }
    }

    private static File mappingFile() {
        return new File(SystemPreferences.getInstance().getAppDataDirectory(), "keymap.ukm");
    }

    /** Types a key into the main window. */
    private static void key(int id, int keyCode) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JRootPane root = frame.getRootPane();
            KeyEvent event = new KeyEvent(root, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(root, event);
        });
        SwingUtilities.invokeAndWait(() -> { });
    }
}
