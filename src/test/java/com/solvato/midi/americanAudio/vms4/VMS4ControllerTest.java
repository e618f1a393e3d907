/*
 * These tests check the VMS4 preset and the Radius 1000/2000 preset chosen in the MIDI setup.
 * Messages injected through the loopback device should drive the decks and mixer effects, and the
 * expected LED messages should come back. Each test first calls ControllerFixture.choose, then
 * prepares a deck and sends messages with press. Deck state is polled with waitFor, and outgoing
 * MIDI is checked with sent. Swing buttons are switched only inside invokeAndWait, so their
 * listeners have run before any assertion reads the result.
 */
package com.solvato.midi.americanAudio.vms4;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;
import com.solvato.preferences.SystemPreferences;

import solvato.MixerContext;
import solvato.MixerChannel;
import solvato.SoundPlayerPanel;

/** American Audio: the VMS4 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class VMS4ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("American Audio VMS4", "American-Audio-VMS4");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        // Note 13 on channel 0 at full velocity is the VMS4 play button for deck 1. The same note
        // and velocity is expected back as the LED message.
        ControllerFixture.press(NOTE_ON, 0, 13, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 13, 127));
    }

    /** Cue, pitch bend down and sync each work their own control, not the play button or bend up. */
    @Test(timeout = 180000)
    public void cueBendDownAndSyncKeysWorkTheirOwnControls() throws Exception {
        ControllerFixture.choose("American Audio VMS4", "American-Audio-VMS4");
        SoundPlayerPanel deck = ControllerFixture.decksToSync();

        // Cue is pressed and released as two NOTE_ON messages, the release carrying velocity 0.
        ControllerFixture.press(NOTE_ON, 0, 12, 127);
        ControllerFixture.press(NOTE_ON, 0, 12, 0);
        // A deck started asynchronously might not show as playing at once, so the test waits half
        // a second before asserting that it is still stopped.
        Thread.sleep(500);
        assertFalse("cue does not start the deck", deck.isPlaying());

        // The pitch is captured before bending, so both later checks compare against this exact
        // value.
        double pitch = deck.getPitch();
        ControllerFixture.press(NOTE_ON, 0, 15, 127);
        assertTrue("held, bend down lowers the pitch", ControllerFixture.waitFor(() -> deck.getPitch() < pitch));
        ControllerFixture.press(NOTE_ON, 0, 15, 0);
        // Exact double equality is intended: releasing the key must restore the pitch to what it
        // was, not just near it.
        assertTrue("released, the pitch is back", ControllerFixture.waitFor(() -> deck.getPitch() == pitch));

        ControllerFixture.press(NOTE_ON, 0, 17, 127);
        ControllerFixture.press(NOTE_ON, 0, 17, 0);
        assertTrue("sync key works the sync button", ControllerFixture.waitFor(() -> deck.getSyncButton().isSelected()));
        assertFalse(deck.isPlaying());
    }

    /** With cutoff chosen and on, switching the flanger on and off leaves deck 1's effect LED lit. */
    @Test(timeout = 180000)
    public void effectLedStaysLitWhileAnUnselectedEffectIsSwitched() throws Exception {
        ControllerFixture.choose("American Audio VMS4", "American-Audio-VMS4");
        MixerChannel channel = MixerContext.getInstance().getChannel1();
        // A control change 36 with value 1 picks cutoff as deck 1's chosen effect, and note 24 is
        // expected as the selection LED.
        ControllerFixture.press(CONTROL_CHANGE, 0, 36, 1);
        assertTrue("cutoff is chosen", ControllerFixture.sent(NOTE_ON, 0, 24, 127));
        SwingUtilities.invokeAndWait(() -> channel.getCutoffButton().setSelected(true));
        assertTrue("the effect LED lights", ControllerFixture.sent(NOTE_ON, 0, 27, 127));

        // Earlier messages are cleared so the following check only sees what switching the flanger
        // sends.
        LoopbackMidiDevice.clearSent();
        SwingUtilities.invokeAndWait(() -> {
            channel.getFlangerButton().setSelected(true);
            channel.getFlangerButton().setSelected(false);
        });
        // The assertion fails only if a note 27 off message for the effect LED was sent while the
        // flanger toggled.
        assertFalse("the effect LED stays lit", ControllerFixture.sent(NOTE_ON, 0, 27, 0));
        SwingUtilities.invokeAndWait(() -> channel.getCutoffButton().setSelected(false));
    }

    /** The pitch range key steps the deck's pitch range (it stopped and cued the deck). */
    @Test(timeout = 180000)
    public void pitchRangeKeyStepsTheDecksRange() throws Exception {
        ControllerFixture.choose("American Audio VMS4", "American-Audio-VMS4");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        // The range is read before the key press so the later wait accepts any change, whichever
        // way the step goes.
        int range = SystemPreferences.getInstance().getPitchRange(1);

        ControllerFixture.press(NOTE_ON, 0, 22, 127);
        assertTrue("the range steps", ControllerFixture.waitFor(() -> SystemPreferences.getInstance().getPitchRange(1) != range));
        assertFalse("the deck is not cued", deck.isCued());
    }

    /** Radius 1000: its mode keys switch the pitch buttons to pitch value and the pads to cue points. */
    @Test(timeout = 180000)
    public void radiusModeKeysSwitchPitchButtonModeAndTurnThePadsToCuePoints() throws Exception {
        ControllerFixture.choose("American Audio Radius 1000/2000", "American-Audio-Radius-1000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        // A cue point at 5000 is saved in slot 0, then the deck returns to 0, so reaching 5000
        // later can only come from loading that cue point.
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(5000);
            deck.saveCuePoint(0);
            deck.seek(0);
        });

        // Note 1 and then note 40, pressed and released, are the Radius mode keys. The next
        // assertion expects pitch button mode 1 afterwards.
        ControllerFixture.press(NOTE_ON, 0, 1, 127);
        ControllerFixture.press(NOTE_ON, 0, 40, 127);
        ControllerFixture.press(NOTE_ON, 0, 40, 0);

        assertEquals("pitch buttons set the pitch value", 1, MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode());
        // the input map rebinds the pads when told of the new mode
        for (int i = 0; i < 20 && deck.getPosition() != 5000; i++) {
            ControllerFixture.press(NOTE_ON, 0, 22, 127);
            // The pad is pressed up to 20 times, 100 ms apart, so the rebinding has about two
            // seconds to take effect before the final check.
            Thread.sleep(100);
        }
        assertEquals("the first pad loads cue point 1", 5000, deck.getPosition());
    }
}
