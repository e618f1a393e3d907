package com.solvato.midi.denon.hc4500;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Denon (J1): the DN-HC4500 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class DenonHC4500ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x43, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED (CC 74 = on, LED 39) goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 74, 39));
    }
}
