package com.solvato.midi.maudio.xponent;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** M-Audio and the other single controllers: the Xponent chosen in the MIDI setup drives the decks and lights its LEDs. */
public class XponentControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("M-Audio Xponent", "M-Audio-Xponent");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 36, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 36, 127));
    }
}
