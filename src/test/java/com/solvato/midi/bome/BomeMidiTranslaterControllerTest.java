package com.solvato.midi.bome;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.preferences.SystemPreferences;

import solvato.SoundPlayerPanel;

/** Bome MIDI Translator: the bridge chosen in the MIDI setup drives the decks and its LEDs. */
public class BomeMidiTranslaterControllerTest {

    @Test(timeout = 180000)
    public void playPadStartsDeckOneAndSendsItsPlayLed() throws Exception {
        ControllerFixture.choose("Bome's Midi Translator 1", "Bome-MIDI-Translator");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 67, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        // LED 39 (play) of deck 1: CC 74 switches an LED on, 75 off
        assertTrue("the play LED lights", ControllerFixture.sent(CONTROL_CHANGE, 0, 74, 39));
    }

    /** A pitch of 3.3 % (3.2999... in double) shows as 3.30 on the display, not 3.29. */
    @Test(timeout = 180000)
    public void displayShowsThePitchHundredthsOfDeckOne() throws Exception {
        ControllerFixture.choose("Bome's Midi Translator 1", "Bome-MIDI-Translator");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        SwingUtilities.invokeAndWait(() -> deck.getPitchSlider().setPitchValue(103.3));

        assertTrue("CC 70 shows 3", ControllerFixture.sent(CONTROL_CHANGE, 0, 70, 3));
        assertTrue("CC 71 shows 30", ControllerFixture.sent(CONTROL_CHANGE, 0, 71, 30));
    }

    /** Note 116 takes deck 1 one pitch range down (8 % to 6 %), and note 118 held bends it down. */
    @Test(timeout = 180000)
    public void pitchDownNotesLowerDeckOne() throws Exception {
        ControllerFixture.choose("Bome's Midi Translator 1", "Bome-MIDI-Translator");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        assertEquals(8, SystemPreferences.getInstance().getPitchRange(1));

        ControllerFixture.press(NOTE_ON, 0, 116, 127);
        ControllerFixture.press(NOTE_ON, 0, 118, 127);

        assertTrue("the range goes down", ControllerFixture.waitFor(() -> SystemPreferences.getInstance().getPitchRange(1) == 6));
        assertTrue("deck 1 bends down", ControllerFixture.waitFor(() -> deck.getPitch() < 0));
    }
}
