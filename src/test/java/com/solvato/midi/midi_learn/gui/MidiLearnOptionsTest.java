package com.solvato.midi.midi_learn.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.preferences.midi.MidiPreferences;

import solvato.MainFrame;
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
        MidiLearnOptionsDL dialog = MidiLearnOptionsDL.getInstance(MainFrame.getInstance());
        SwingUtilities.invokeAndWait(() -> {
            dialog.setVisible(true);
            dialog.getMidiLearnOptions().showSubNaviItem(MidiLearnOptions.SUBNAVI_ITEM_MIDIMAPPING);
        });
        assertTrue(ControllerFixture.waitFor(MidiPreferences.getInstance()::midi_learn_isAutomaticControlDetectionEnabled));

        SwingUtilities.invokeAndWait(() -> deck.getPlayButton().doClick(0));
        assertTrue(deck.isPlaying());
        ControllerFixture.press(0x90, 3, 40, 127);
        ControllerFixture.press(0x80, 3, 40, 0);
        SwingUtilities.invokeAndWait(() -> button(dialog, "Learn").doClick());

        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("the learned message pauses deck 2", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        ControllerFixture.press(0x90, 3, 40, 127);
        assertTrue("and plays it again", ControllerFixture.waitFor(deck::isPlaying));
        assertFalse(dialog.getMidiLearnOptions().midiMap.getMidiInputList().isEmpty());
    }

    private static AbstractButton button(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton button = button((Container) component, text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
