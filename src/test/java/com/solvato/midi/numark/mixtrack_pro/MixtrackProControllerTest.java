package com.solvato.midi.numark.mixtrack_pro;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Numark (J6): the Mixtrack Pro chosen in the MIDI setup drives the decks and lights its LEDs. */
public class MixtrackProControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Numark Mixtrack Pro", "Numark-Mixtrack-Pro");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 59, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 59, 127));
    }
}
