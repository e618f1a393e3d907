/*
 * Checks that with the Vestax VCI-100 mapping chosen, note 0x32 on channel 0 starts deck 1 and the
 * same message is sent back to the device.
 */
package com.solvato.midi.vestax.vci100;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.SoundPlayerPanel;

/** Vestax: the VCI-100 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class VestaxVCI100ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Vestax VCI-100", "Vestax-VCI-100");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x32, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 0x32, 127));
    }
}
