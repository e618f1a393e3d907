package com.solvato.midi.americanAudio.vms4;

import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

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

    /** Radius 1000: its mode keys switch the pitch buttons to pitch value and the pads to cue points. */
    @Test(timeout = 180000)
    public void radiusModeKeysSwitchPitchButtonModeAndTurnThePadsToCuePoints() throws Exception {
        ControllerFixture.choose("American Audio Radius 1000/2000", "American-Audio-Radius-1000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(5000);
            deck.saveCuePoint(0);
            deck.seek(0);
        });

        ControllerFixture.press(NOTE_ON, 0, 1, 127);
        ControllerFixture.press(NOTE_ON, 0, 40, 127);
        ControllerFixture.press(NOTE_ON, 0, 40, 0);

        assertEquals("pitch buttons set the pitch value", 1, MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode());
        // the input map rebinds the pads when told of the new mode
        for (int i = 0; i < 20 && deck.getPosition() != 5000; i++) {
            ControllerFixture.press(NOTE_ON, 0, 22, 127);
            Thread.sleep(100);
        }
        assertEquals("the first pad loads cue point 1", 5000, deck.getPosition());
    }
}
