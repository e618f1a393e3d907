package com.solvato.midi.hercules.mk1;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Hercules (J2): the DJ Console chosen in the MIDI setup drives the decks and lights its LEDs. */
public class HerculesDJConsoleControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Hercules DJ Console", "Hercules-DJ-Console");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(CONTROL_CHANGE, 0, 8, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 8, 127));
    }
}
