package com.solvato.midi.americanAudio.vms4;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** American Audio (J5): the VMS4 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class VMS4ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("American Audio VMS4", "American-Audio-VMS4");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 13, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 13, 127));
    }
}
