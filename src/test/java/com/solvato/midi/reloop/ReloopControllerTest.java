/*
 * Checks the Reloop Digital Jockey mapping chosen in the MIDI setup. Note 0x19 on channel 0 starts
 * deck 1 and sends an LED message back. After a seek, note 0x18 stops the deck and puts it back at
 * position 0.
 */
package com.solvato.midi.reloop;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Reloop: the Digital Jockey chosen in the MIDI setup drives the decks and lights its LEDs. */
public class ReloopControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLedAndPauseButtonStopsItAtTheStart() throws Exception {
        ControllerFixture.choose("Reloop Digital Jockey", "Reloop-Digital-Jockey");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x19, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 0x19, 127));

        // The seek moves the position away from 0 first, so a final position of 0 shows that the
        // key returned the deck to the start.
        SwingUtilities.invokeAndWait(() -> deck.seek(5000));
        ControllerFixture.press(NOTE_ON, 0, 0x18, 127);
        assertTrue("the pause key stops deck 1", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        assertEquals("at the start of the track", 0, deck.getPosition());
    }
}
