package com.solvato.midi.midi_learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;

import solvato.SoundPlayerPanel;

/**
 * An XML-mapped controller: the MIDI map shipped in /res/midi is chosen for the first controller
 * slot of the MIDI setup, the controller's messages run the mapped deck actions (play, pitch fader,
 * cue) and the mapped LED messages go back to the controller.
 */
public class MidiInputDeviceTest {

    @Test(timeout = 180000)
    public void mappedMessagesDriveTheDeckAndLightTheLeds() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(0x90, 0, 11, 127);
        assertTrue("note 11 plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("play LED on", ControllerFixture.sent(0x90, 0, 11, 127));

        double pitch = deck.getPitch();
        ControllerFixture.press(0xB0, 0, 8, 100);
        assertTrue("CC 8 moves the pitch fader", ControllerFixture.waitFor(() -> deck.getPitch() != pitch));

        LoopbackMidiDevice.clearSent();
        ControllerFixture.press(0x90, 0, 12, 127);
        assertTrue("note 12 cues deck 1", ControllerFixture.waitFor(deck::isCued));
        assertFalse(deck.isPlaying());
        assertTrue("cue LED on", ControllerFixture.sent(0x90, 0, 12, 127));
        assertTrue("play LED off", ControllerFixture.sent(0x90, 0, 11, 0));
        assertEquals(1, MidiDeviceManager.getInstance().getUsedMidiDeviceObjects().size());
    }
}
