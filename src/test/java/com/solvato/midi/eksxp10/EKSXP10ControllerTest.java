/*
 * These tests check the EKS XP10 preset. Its strokes carry no deck, so they act on the active
 * deck; deck 1 unless the focus key has moved it. Each test chooses the preset, loads a track and
 * sends notes or control changes through the loopback device. It then reads deck state or the MIDI
 * console panel. The last test also checks that switching to the Hercules DJ 4Set preset rebuilds
 * the console panel with its own labelled widgets.
 */
package com.solvato.midi.eksxp10;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;

import solvato.MidiConsolePanel;
import solvato.MidiManager;
import solvato.SoundPlayerPanel;

/**
 * EKS: the XP10 chosen in the MIDI setup drives the active deck (its strokes name no deck).
 * The EKS maps define no LED or display messages.
 */
public class EKSXP10ControllerTest {

    @Test(timeout = 180000)
    public void searchButtonMovesTheActiveDeck() throws Exception {
        // choose returns the input device. Its MIDI output must be the loopback device itself,
        // found by the preset name.
        assertSame("the output named like the preset is found", LoopbackMidiDevice.DEVICE,
                ControllerFixture.choose("EKS XP-10", "EKS-XP10").getMidiOut());
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 13, 127);
        // The release is sent in a finally block, so a failed assertion does not leave the search
        // held on.
        try {
            assertTrue("deck 1 searches forward", ControllerFixture.waitFor(() -> deck.getPlayer().getPlayPosition() > 0));
        } finally {
            ControllerFixture.press(NOTE_ON, 0, 13, 0);
        }
    }

    @Test(timeout = 180000)
    public void pitchValueKeyStepsThePitchOfTheActiveDeck() throws Exception {
        ControllerFixture.choose("EKS XP10", "EKS-XP10");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        double pitch = deck.getPitch();

        ControllerFixture.press(NOTE_ON, 0, 11, 127);
        ControllerFixture.press(NOTE_ON, 0, 11, 0);
        // This check reads the pitch right after the release, with no polling, and allows a
        // tolerance of 0.01 around one step up.
        assertEquals("deck 1's pitch value steps up", pitch + 1.0, deck.getPitch(), 0.01);
    }

    @Test(timeout = 180000)
    public void jogTicksBendThePitchByTheirStep() throws Exception {
        ControllerFixture.choose("EKS XP-10", "EKS-XP10");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(2);
        SwingUtilities.invokeAndWait(() -> deck.getPitchSlider().setPitch(-6.0));
        // the focus key: first deck 1, then deck 2
        ControllerFixture.press(NOTE_ON, 0, 1, 127);
        // Two presses of note 1 move the focus from deck 1 to deck 2, so the jog ticks reach the
        // deck that was set to -6.
        ControllerFixture.press(NOTE_ON, 0, 1, 127);

        // a tick of 70 bends by 5 * 80 / 62 plus the jog pitch offset (2), one of 58 by as much down
        ControllerFixture.press(CONTROL_CHANGE, 0, 0x61, 0x46);
        // A tick of 0x46 (70) lies 6 above 64 and 0x3A (58) lies 6 below. The assertions expect +8
        // from -6 and then the same 8 back down.
        assertEquals("deck 2's pitch bends up by the tick's step", 2.0, deck.getPitch(), 0.01);
        ControllerFixture.press(CONTROL_CHANGE, 0, 0x61, 0x3A);
        assertEquals("and down by it", -6.0, deck.getPitch(), 0.01);
        // After half a second with no ticks, the pitch must not drift back or further.
        Thread.sleep(500);
        assertEquals("and stays there once the jog rests", -6.0, deck.getPitch(), 0.01);
    }

    @Test(timeout = 180000)
    public void middleConsoleMidiWidgetNamesItsControls() throws Exception {
        ControllerFixture.choose("EKS XP-10", "EKS-XP10");
        // The first console component is cast to JComponent with a TitledBorder. A different
        // layout would fail with ClassCastException rather than a failed assertion.
        JComponent focus = (JComponent) MidiManager.getInstance().getConsolePanel().getComponent(0);
        assertNotEquals("the player focus box's title", "", ((TitledBorder) focus.getBorder()).getTitle());

        ControllerFixture.choose("Hercules DJ 4Set", "Hercules-DJ-4Set");
        MidiConsolePanel dj4set = MidiManager.getInstance().getConsolePanel();
        // After the switch, the DJ 4Set panel's last component is taken as the jog wheel box and
        // must carry non-empty button text.
        assertNotEquals("the DJ 4Set's jog wheel box", "", ((AbstractButton) dj4set.getComponent(dj4set.getComponentCount() - 1)).getText());
    }
}
