/*
 * Checks that the BCD2000 preset's play button, note 0x13 (19), starts deck 1 and that its LED
 * reply is a control change 17 on channel 0 rather than a note.
 */
package com.solvato.midi.behringer.bcd2000;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Behringer: the BCD2000 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class BCD2000ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Behringer BCD2000", "Behringer-BCD2000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x13, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 17, 127));
    }
}
