package com.solvato.midi.denon.hc4500;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;

import solvato.SoundPlayerPanel;

/** Denon: the DN-HC4500 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class DenonHC4500ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x43, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED (CC 74 = on, LED 39) goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 74, 39));
    }

    @Test(timeout = 180000)
    public void displaysOfTheHc4500AndTheBomeBridgeSendNothingAfterASwitchAway() throws Exception {
        ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        ControllerFixture.choose("Bome's Midi Translator 1", "Bome-MIDI-Translator");
        ControllerFixture.choose("Stanton SCS.1d", "Stanton-SCS.1d");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        SwingUtilities.invokeAndWait(() -> deck.getPitchSlider().setValue(deck.getPitchSlider().getMaximum()));

        // both displays show deck 1's pitch as CC 69 (sign), 70 and 71 on channel 0
        assertFalse("no display pitch goes to the replaced receivers", ControllerFixture.waitFor(() -> LoopbackMidiDevice.sent()
                .stream().anyMatch(m -> m.getCommand() == CONTROL_CHANGE && m.getChannel() == 0 && m.getData1() >= 69 && m.getData1() <= 71)));
    }
}
