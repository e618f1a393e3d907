package com.solvato.midi.numark.mixtrack_pro;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_OFF;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.numark.dj2go.MidiReceiver_Numark_DJ2GO;
import com.solvato.midi.numark.mixdeck_quad.MidiReceiver_Numark_MixDeck_Quad;

import solvato.AbstractConsoleController;
import solvato.MidiInputDevice;
import solvato.SoundPlayerPanel;

/** Numark: the Mixtrack Pro chosen in the MIDI setup drives the decks and lights its LEDs. */
public class MixtrackProControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Numark Mixtrack Pro", "Numark-Mixtrack-Pro");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 59, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(NOTE_ON, 0, 59, 127));
    }

    @Test(timeout = 180000)
    public void deckTwoPitchBendUpKeyBendsDeckTwo() throws Exception {
        ControllerFixture.choose("Numark Mixtrack Pro", "Numark-Mixtrack-Pro");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(2);

        double pitch = deck.getPitch();

        ControllerFixture.press(NOTE_ON, 0, 70, 127);

        assertTrue("deck 2 bends up", ControllerFixture.waitFor(() -> deck.getPitch() > pitch));
    }

    /** V7: the loop range decrease key of each deck (note 37, note 70 for deck 2) clicks its loop button, leaving the loop. */
    @Test(timeout = 180000)
    public void v7LoopRangeDecreaseKeysReachTheLoopButtonOfBothDecks() throws Exception {
        ControllerFixture.choose("Numark V7", "Numark-V7");
        SoundPlayerPanel deck1 = ControllerFixture.deckWithTrack(1);
        SoundPlayerPanel deck2 = ControllerFixture.deckWithTrack(2);
        SwingUtilities.invokeAndWait(() -> {
            deck1.setLoop(1000, 3000);
            deck2.setLoop(1000, 3000);
        });

        ControllerFixture.press(NOTE_ON, 0, 37, 127);
        ControllerFixture.press(NOTE_ON, 1, 70, 127);

        assertTrue("deck 1 leaves its loop", ControllerFixture.waitFor(() -> !deck1.isLoopActive()));
        assertTrue("deck 2 leaves its loop", ControllerFixture.waitFor(() -> !deck2.isLoopActive()));
    }

    /** V7: deck 1's loop activate key (note 42, as note 75 is deck 2's) clicks its loop button, starting a loop. */
    @Test(timeout = 180000)
    public void v7LoopActivateKeyOfDeckOneStartsALoop() throws Exception {
        ControllerFixture.choose("Numark V7", "Numark-V7");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        SwingUtilities.invokeAndWait(() -> deck.setBpm(120));

        ControllerFixture.press(NOTE_ON, 0, 42, 127);

        assertTrue("deck 1 loops", ControllerFixture.waitFor(deck::isLoopActive));
    }

    /** V7: deck 1's wheel turned on from 10 bends deck 1 up while deck 2's wheel turns on from 100. */
    @Test(timeout = 180000)
    public void v7JogWheelOfDeckOneKeepsItsDirectionWhileDeckTwosTurns() throws Exception {
        ControllerFixture.choose("Numark V7", "Numark-V7");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        ControllerFixture.deckWithTrack(2);

        // the pitching speed is a trimmed mean of the last ticks, so a few ticks pass before it bends
        for (int i = 0; i < 6; i++) {
            ControllerFixture.press(CONTROL_CHANGE, 0, 0, 10 + i);
            ControllerFixture.press(CONTROL_CHANGE, 2, 0, 100 + i);
        }

        assertTrue("deck 1 bends up", ControllerFixture.waitFor(() -> deck.getPitch() > 0));
    }

    /** DJ2GO: the timer of deck 1's load key ends after a long press, and a second press before the release ends the first's. */
    @Test(timeout = 180000)
    public void dj2goLoadKeyLeavesNoTimerRunning() throws Exception {
        MidiInputDevice receiver = ControllerFixture.choose("Numark DJ2GO", "Numark-DJ2GO");
        Field builder = MidiReceiver_Numark_DJ2GO.class.getDeclaredField("actionMapBuilder");
        builder.setAccessible(true);
        AbstractConsoleController controller = (AbstractConsoleController) builder.get(receiver);
        Set<Thread> threads = ControllerFixture.timerThreads();

        // held until the 500 ms of a long press have passed and the load has run
        ControllerFixture.press(NOTE_ON, 0, 75, 127);
        assertTrue("the long press loads", ControllerFixture.waitFor(() -> controller.lastLoadClick[0]));
        ControllerFixture.press(NOTE_OFF, 0, 75, 0);
        assertTrue("its timer thread ends", ControllerFixture.waitFor(() -> threads.containsAll(ControllerFixture.timerThreads())));

        ControllerFixture.press(NOTE_ON, 0, 75, 127);
        ControllerFixture.press(NOTE_ON, 0, 75, 127);
        ControllerFixture.press(NOTE_OFF, 0, 75, 0);
        assertFalse("no long-press load follows the release", ControllerFixture.waitFor(() -> controller.lastLoadClick[0]));
    }

    /** MixDeck Quad: closing its receiver, as the MIDI manager does, closes the MIDI output it opened. */
    @Test(timeout = 180000)
    public void mixDeckQuadReceiverClosesItsMidiOutput() throws Exception {
        LoopbackMidiDevice.rename("Numark MixDeck Quad");
        MidiReceiver_Numark_MixDeck_Quad receiver = new MidiReceiver_Numark_MixDeck_Quad();
        receiver.initMidi();
        assertTrue("the output is open", LoopbackMidiDevice.DEVICE.isOpen());

        receiver.close();

        assertFalse("the output is closed", LoopbackMidiDevice.DEVICE.isOpen());
    }

    /** Total Control: its console mode key (note 10) steps the console mode. */
    @Test(timeout = 180000)
    public void totalControlConsoleModeKeyStepsTheConsoleMode() throws Exception {
        ControllerFixture.choose("Numark Total Control", "Numark-Total-Control");
        int mode = AbstractConsoleController.consoleMode;

        ControllerFixture.press(NOTE_ON, 0, 10, 127);

        assertTrue("the console mode steps on", ControllerFixture.waitFor(() -> AbstractConsoleController.consoleMode == (mode + 1) % 3));
    }
}
