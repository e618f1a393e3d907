/*
 * Drives the MIDI learn dialog through its Swing components, with messages sent through a loopback
 * MIDI device. Each test chooses that device with a generic controller mapping, loads a track on a
 * deck and opens the dialog from the popup menu of a MIDI mapping panel. It then presses messages
 * and waits for the deck's playing state to change. Components are found by walking the container
 * tree with find, and buttons are found by their text through text. Every change to the GUI runs
 * on the event thread through invokeAndWait.
 */
package com.solvato.midi.midi_learn.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.midi.MidiPreferences;

import solvato.ActionTarget;
import solvato.MainFrame;
import solvato.MidiMappingPanel;
import solvato.SoundPlayerPanel;
import solvato.UiFixture;

/**
 * MIDI learn, as its dialog's steps say: push a control in the GUI (deck 2's play button), push
 * the MIDI control (a message no map knows yet), press Learn; the message then drives that
 * control. An entry added by hand with "Add to Midimap" takes the message options, such as the
 * data2 values it ignores.
 */
public class MidiLearnOptionsTest {

    /**
     * 180000 ms gives each test three minutes before JUnit fails it.
     */
    @Test(timeout = 180000)
    public void learnBindsANewMessageToTheTouchedControl() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(2);
        MidiLearnOptionsDL dialog = openMidiLearn();
        // Each button must be showing on screen, not just present somewhere in the component tree.
        for (String button : new String[] {"use >>", "Add to Midimap"}) {
            Component shown = find(dialog, c -> button.equals(text(c)));
            assertTrue("the mapping page shows " + button, shown != null && shown.isShowing());
        }
        // Waits until the preference reports automatic control detection as enabled before
        // anything is touched.
        assertTrue(ControllerFixture.waitFor(MidiPreferences.getInstance()::midi_learn_isAutomaticControlDetectionEnabled));

        // The GUI control is pushed first so that Learn has a target; doClick(0) presses it with
        // no hold time.
        SwingUtilities.invokeAndWait(() -> deck.getPlayButton().doClick(0));
        assertTrue(deck.isPlaying());
        // 0x90 is note on and 0x80 note off, so these two messages are one push and release of
        // note 40 on channel 3.
        ControllerFixture.press(0x90, 3, 40, 127);
        ControllerFixture.press(0x80, 3, 40, 0);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, c -> "Learn".equals(text(c)))).doClick());

        // Deck 2 has been playing since the click above, so the learned message first pauses it
        // and then, sent again, plays it.
        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("the learned message pauses deck 2", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("and plays it again", ControllerFixture.waitFor(deck::isPlaying));
        // The learned binding must also appear as an entry in the dialog's map.
        assertFalse(dialog.getMidiLearnOptions().midiMap.getMidiInputList().isEmpty());
    }

    @Test(timeout = 180000)
    public void optionsOfAnEntryAddedByHandApply() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        MidiLearnOptions options = openMidiLearn().getMidiLearnOptions();

        // note 42 on channel 4 plays deck 1, and its release (note on with data2 0) is ignored
        SwingUtilities.invokeAndWait(() -> {
            // Channel 4, command 144 (note on) and data1 42. The empty data2 field leaves data2
            // unset for this entry.
            options.tf_channel.setText("4");
            options.tf_command.setText("144");
            options.tf_data1.setText("42");
            options.tf_data2.setText("");
            // The ignored-data2 field has no name of its own, so it is taken as the component
            // right after its label in the same parent; this depends on that layout order.
            Component label = UiFixture.find(options, "Ignored Data2");
            Container panel = label.getParent();
            ((JTextComponent) panel.getComponent(Arrays.asList(panel.getComponents()).indexOf(label) + 1)).setText("0");
            ((JComboBox) find(options, c -> c instanceof JComboBox && ((JComboBox) c).getItemCount() > 0
                    && ((JComboBox) c).getItemAt(0) == ActionTarget.TARGET_GENERAL)).setSelectedItem(ActionTarget.TARGET_SOUNDPLAYER);
            // Selects the action whose id is sp_play; if no item has that id, the selection stays
            // unchanged.
            for (int i = 0; i < options.cb_UMActions.getItemCount(); i++) {
                if ("sp_play".equals(((SimpleAction) options.cb_UMActions.getItemAt(i)).getId())) {
                    options.cb_UMActions.setSelectedIndex(i);
                }
            }
        });
        // The entry is added by a mouse click through UiFixture rather than by doClick.
        UiFixture.clickWithMouse(find(options, c -> "Add to Midimap".equals(text(c))));

        ControllerFixture.press(0x90, 4, 42, 127);
        assertTrue("the entry plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
        // Data2 0 is the ignored value, so this message must leave deck 1 playing. The press after
        // it must then pause the deck, and the assertion below checks for that pause.
        ControllerFixture.press(0x90, 4, 42, 0);
        ControllerFixture.press(0x90, 4, 42, 127);
        assertTrue("the release did nothing, the next press pauses", ControllerFixture.waitFor(() -> !deck.isPlaying()));
    }

    /** Opens MIDI learn from the MIDI setup: the menu of the slot, beside Edit. */
    private static MidiLearnOptionsDL openMidiLearn() throws Exception {
        // A new MidiMappingPanel for slot 0 is built, and the first component carrying a popup
        // menu is taken as the slot's menu button.
        SwingUtilities.invokeAndWait(() -> {
            JComponent menuButton = (JComponent) find(new MidiMappingPanel(0, null),
                    c -> c instanceof JComponent && ((JComponent) c).getComponentPopupMenu() != null);
            ((AbstractButton) find(menuButton.getComponentPopupMenu(), c -> "MIDI learn".equals(text(c)))).doClick();
        });
        // After the menu item's click, the instance for the main frame is expected to be the
        // visible dialog.
        MidiLearnOptionsDL dialog = MidiLearnOptionsDL.getInstance(MainFrame.getInstance());
        assertTrue(dialog.isVisible());
        return dialog;
    }

    /**
     * Searches depth-first in pre-order and returns the first component that passes, or null if
     * none does. A component that fails the test is still searched if it is a container.
     */
    private static Component find(Container container, Predicate<Component> wanted) {
        for (Component component : container.getComponents()) {
            Component found = wanted.test(component) ? component
                    : component instanceof Container ? find((Container) component, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Gives null for anything that is not a button, so a test like "Learn".equals(text(c)) never
     * matches a label or a field.
     */
    private static String text(Component component) {
        return component instanceof AbstractButton ? ((AbstractButton) component).getText() : null;
    }
}
