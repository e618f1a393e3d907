package com.solvato.midi.synq.dmc2000;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.preferences.SolvaToPreferences;

import solvato.FadingPanel;
import solvato.MidiInputDevice;
import solvato.SoundPlayerPanel;

/** Synq: the DMC-2000 chosen in the MIDI setup drives the decks and the mixer's curve and lights its LEDs. */
public class SynqDMC2000ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 32, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 32, 127));
    }

    @Test(timeout = 180000)
    public void cueOnDeckOneLeavesThePlayingDeckTwo() throws Exception {
        ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        ControllerFixture.deckWithTrack(1);
        SoundPlayerPanel other = ControllerFixture.deckWithTrack(2);
        ControllerFixture.press(NOTE_ON, 2, 32, 127);
        assertTrue("deck 2 plays", ControllerFixture.waitFor(other::isPlaying));

        // cue held on the stopped deck 1, then deck 2's cue button let go
        ControllerFixture.press(NOTE_ON, 0, 31, 127);
        ControllerFixture.press(NOTE_ON, 2, 31, 0);

        assertFalse("deck 2 keeps playing", ControllerFixture.waitFor(() -> !other.isPlaying()));
    }

    @Test(timeout = 180000)
    public void fadeButtonsChooseTheMixersCurve() throws Exception {
        ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        FadingPanel mixer = FadingPanel.getMainInstance();

        ControllerFixture.press(NOTE_ON, 1, 7, 127);
        assertTrue("T", ControllerFixture.waitFor(mixer.getModeTButton()::isSelected));
        ControllerFixture.press(NOTE_ON, 1, 6, 127);
        assertTrue("K", ControllerFixture.waitFor(mixer.getModeKButton()::isSelected));
        ControllerFixture.press(NOTE_ON, 1, 5, 127);
        assertTrue("X", ControllerFixture.waitFor(mixer.getModeXButton()::isSelected));
    }

    @Test(timeout = 180000)
    public void touchedJogWheelScrubsDeckOneAndLeavesItsPitch() throws Exception {
        ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 39, 127);
        // six speed steps forward (64 + 6), each a jog step of 20 ms at the scrub scale's 100 %
        ControllerFixture.press(CONTROL_CHANGE, 0, 24, 70);

        assertEquals("deck 1 scrubs forward", 120L, deck.getPosition());
        assertEquals("its pitch stays", 0.0, deck.getPitch(), 0.01);
    }

    @Test(timeout = 180000)
    public void smoothBlendCrossfaderAtTheRightEndPausesDeckOneAndItsPlayButton() throws Exception {
        ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        SolvaToPreferences.getUM4Preferences().putBoolean(MidiPreferences_Synq_DMC2000.SMOOTH_BLEND, true);
        ControllerFixture.press(NOTE_ON, 0, 32, 127);
        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        LoopbackMidiDevice.clearSent();

        // strokes below the centre move the crossfader right by the difference, up to its end
        for (int i = 0; i < 4; i++) {
            ControllerFixture.press(CONTROL_CHANGE, 1, 48, 0);
        }
        assertTrue("deck 1 stops", ControllerFixture.waitFor(() -> !deck.isPlaying()));
        assertFalse("its play button shows it paused", deck.getPlayButton().isSelected());
        assertEquals(2, deck.getPlayButton().getState());
        // without a pause LED the play LED shows the pause, as after a click on the play button
        assertTrue("its play LED shows the pause", ControllerFixture.sent(NOTE_ON, 0, 32, 127));

        // at the left end deck 2, which never played, keeps its stopped play button
        for (int i = 0; i < 4; i++) {
            ControllerFixture.press(CONTROL_CHANGE, 1, 48, 127);
        }
        assertEquals(0, solvato.DeckManager.getInstance().getDeck(2).getPlayButton().getState());
    }

    /** The timer of deck 1's load key ends after a long press, and a second press before the release ends the first's. */
    @Test(timeout = 180000)
    public void loadKeyLeavesNoTimerRunning() throws Exception {
        MidiInputDevice receiver = ControllerFixture.choose("Synq DMC-2000", "Synq-DMC-2000");
        Field synq = MidiReceiver_Sync_DMC2000.class.getDeclaredField("synqActionMap");
        synq.setAccessible(true);
        ActionMap_Synq_DMC2000 controller = (ActionMap_Synq_DMC2000) synq.get(receiver);
        Set<Thread> threads = ControllerFixture.timerThreads();

        // held until the 500 ms of a long press have passed and the load has run
        ControllerFixture.press(NOTE_ON, 0, 13, 127);
        assertTrue("the long press loads", ControllerFixture.waitFor(() -> controller.lastLoadClick[0]));
        ControllerFixture.press(NOTE_ON, 0, 13, 0);
        assertTrue("its timer thread ends", ControllerFixture.waitFor(() -> threads.containsAll(ControllerFixture.timerThreads())));

        ControllerFixture.press(NOTE_ON, 0, 13, 127);
        ControllerFixture.press(NOTE_ON, 0, 13, 127);
        ControllerFixture.press(NOTE_ON, 0, 13, 0);
        assertFalse("no long-press load follows the release", ControllerFixture.waitFor(() -> controller.lastLoadClick[0]));
    }
}
