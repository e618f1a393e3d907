package com.solvato.midi.midi_learn.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.preferences.midi.MidiPreferences;

import solvato.MainFrame;
import solvato.MidiMappingPanel;
import solvato.SoundPlayerPanel;

/**
 * MIDI learn, as its dialog's steps say: push a control in the GUI (deck 2's play button), push
 * the MIDI control (a message no map knows yet), press Learn; the message then drives that
 * control.
 */
public class MidiLearnOptionsTest {

    @Test(timeout = 180000)
    public void learnBindsANewMessageToTheTouchedControl() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(2);
        // opened from the MIDI setup: the menu of the slot, beside Edit
        SwingUtilities.invokeAndWait(() -> {
            JComponent menuButton = (JComponent) find(new MidiMappingPanel(0, null),
                    c -> c instanceof JComponent && ((JComponent) c).getComponentPopupMenu() != null);
            ((AbstractButton) find(menuButton.getComponentPopupMenu(), c -> "MIDI learn".equals(text(c)))).doClick();
        });
        MidiLearnOptionsDL dialog = MidiLearnOptionsDL.getInstance(MainFrame.getInstance());
        assertTrue(dialog.isVisible());
        for (String button : new String[] {"use >>", "Add to Midimap"}) {
            Component shown = find(dialog, c -> button.equals(text(c)));
            assertTrue("the mapping page shows " + button, shown != null && shown.isShowing());
        }
        assertTrue(ControllerFixture.waitFor(MidiPreferences.getInstance()::midi_learn_isAutomaticControlDetectionEnabled));

        SwingUtilities.invokeAndWait(() -> deck.getPlayButton().doClick(0));
        assertTrue(deck.isPlaying());
        ControllerFixture.press(0x90, 3, 40, 127);
        ControllerFixture.press(0x80, 3, 40, 0);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, c -> "Learn".equals(text(c)))).doClick());

        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("the learned message pauses deck 2", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("and plays it again", ControllerFixture.waitFor(deck::isPlaying));
        assertFalse(dialog.getMidiLearnOptions().midiMap.getMidiInputList().isEmpty());
    }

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

    private static String text(Component component) {
        return component instanceof AbstractButton ? ((AbstractButton) component).getText() : null;
    }
}
