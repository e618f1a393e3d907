/*
 * These tests check controllers driven by XML MIDI maps: the shipped Generic-Controller map and
 * user maps written into the MIDI map directory. Mapped tests choose the loopback device with a
 * map name, then inject raw status bytes (0x90 note on, 0xB0 control change) and check decks,
 * faders and LED replies. MIDI-learn tests skip MIDI and call SimpleAction objects looked up by
 * enum id through the action helper. The user-map tests write the XML file first, because choose
 * loads the map by the file's base name.
 */
package com.solvato.midi.midi_learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;
import com.solvato.preferences.SystemPreferences;

import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.Channel;
import solvato.Crossfader;
import solvato.FadingPanel;
import solvato.FadingSlider;
import solvato.MixerChannel;
import solvato.SoundPlayerPanel;
import solvato.UiFixture;
import solvato.WidgetRegistry;

/**
 * An XML-mapped controller: the MIDI map shipped in /res/midi is chosen for the first controller
 * slot of the MIDI setup, the controller's messages run the mapped deck actions (play, pitch fader,
 * cue) and mixer faders (EQ, crossfader, volume), and the mapped LED messages go back to the controller.
 */
public class MidiInputDeviceTest {

    @Test(timeout = 180000)
    public void mappedMessagesDriveTheDeckAndLightTheLeds() throws Exception {
        // The loopback device is chosen as the controller, and Generic-Controller names the
        // shipped map to load.
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        // 0x90 is note on and 0xB0 is control change, on the channel passed next.
        ControllerFixture.press(0x90, 0, 11, 127);
        assertTrue("note 11 plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("play LED on", ControllerFixture.sent(0x90, 0, 11, 127));

        double pitch = deck.getPitch();
        ControllerFixture.press(0xB0, 0, 8, 100);
        assertTrue("CC 8 moves the pitch fader", ControllerFixture.waitFor(() -> deck.getPitch() != pitch));

        // CC 0, 64 and 127 span each fader from its minimum: EQ high (CC 9) and crossfader (CC 7 on channel 2) -100..100,
        // the channel volume (CC 7) 0..MAXIMUM as before
        MixerChannel channel = MixerContext.getInstance().getPlayerOneChannel();
        // Each row holds MIDI channel, controller number, fader, and the expected values at 0, 64
        // and 127. For volume, 64 maps to Channel.MAXIMUM × 64/127, cut to an int.
        Object[][] strokes = {{0, 9, channel.getEqHighFader(), -100, 0, 100}, {2, 7, MixerContext.getInstance().getMixerSection().getCrossfaderSlider(), -100, 0, 100},
            {0, 7, channel.getVolumeFader(), 0, (int) (Channel.MAXIMUM * (64 / 127.0)), Channel.MAXIMUM}};
        for (Object[] stroke : strokes) {
            int[] values = {0, 64, 127};
            for (int i = 0; i < 3; i++) {
                // Each fader value is read right after its press, with no polling.
                ControllerFixture.press(0xB0, (Integer) stroke[0], (Integer) stroke[1], values[i]);
                assertEquals("CC " + stroke[1] + " at " + values[i], stroke[3 + i], ((BaseFader) stroke[2]).getValue());
            }
        }

        // Sent messages are cleared so the cue and play LED checks see only what the cue press
        // causes.
        LoopbackMidiDevice.clearSent();
        ControllerFixture.press(0x90, 0, 12, 127);
        assertTrue("note 12 cues deck 1", ControllerFixture.waitFor(deck::isCued));
        assertFalse(deck.isPlaying());
        assertTrue("cue LED on", ControllerFixture.sent(0x90, 0, 12, 127));
        assertTrue("play LED off", ControllerFixture.sent(0x90, 0, 11, 0));
        // Exactly one controller device may be in use after the chosen map is loaded.
        assertEquals(1, MidiDeviceManager.getInstance().getUsedMidiDeviceObjects().size());
    }

    /** MIDI-learn deck actions: play plays, sync BPM syncs, frame search steps the deck frame by frame. */
    @Test(timeout = 180000)
    public void learnedPlaySyncAndFrameSearchWorkTheirOwnControls() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.decksToSync();

        action(UMActionsEnum_New.ACTION_SP_SYNC_BPM).actionPerformed(1);
        assertTrue("sync BPM works the sync button", ControllerFixture.waitFor(() -> deck.getSyncButton().isSelected()));
        assertFalse(deck.isPlaying());

        action(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_ON).actionPerformed(1);
        // Frame search is held for 700 ms before release. The next check expects the position past
        // 3000.
        Thread.sleep(700);
        action(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_OFF).actionPerformed(1);
        assertTrue("frame search forward steps on", deck.getPosition() > 3000);
        assertFalse(deck.isLoopActive());
        long position = deck.getPosition();
        action(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_ON).actionPerformed(1);
        Thread.sleep(700);
        action(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_OFF).actionPerformed(1);
        // The backward check requires a step back that stays above 2000, so jumping to the start
        // fails.
        assertTrue("frame search backward steps back, not to the start", deck.getPosition() < position && deck.getPosition() > 2000);

        action(UMActionsEnum_New.ACTION_SP_PLAY).actionPerformed(1);
        assertTrue("play plays", ControllerFixture.waitFor(deck::isPlaying));
    }

    /** The learned relative flanger, monitor and gain knobs move their own faders; master EQ works the EQ button. */
    @Test(timeout = 180000)
    public void learnedRelativeKnobsAndMasterEqWorkTheirOwnControls() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        ControllerFixture.deckWithTrack(1);
        MixerChannel channel = MixerContext.getInstance().getPrimaryChannel();
        Object[][] knobs = {
            {UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD, UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD, channel.getFlangerFader()},
            {UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD, UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD, channel.getMonitorFader()},
            {UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_FORWARD, UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD, channel.getGainFader()}};
        for (Object[] knob : knobs) {
            BaseFader fader = (BaseFader) knob[2];
            int before = fader.getValue();
            action((UMActionsEnum_New) knob[0]).actionPerformed(1);
            // A fader already at its forward limit cannot move forward, so the backward action is
            // tried to prove the knob reaches its own fader.
            if (fader.getValue() == before) {
                action((UMActionsEnum_New) knob[1]).actionPerformed(1);
            }
            assertTrue(knob[0] + " moves its own fader", ControllerFixture.waitFor(() -> fader.getValue() != before));
        }
        AbstractButton eq = AudioEngine.getInstance().getExtraControls().getEqOnOffButton();
        boolean on = eq.isSelected();
        action(UMActionsEnum_New.ACTION_MASTER_EQ_ON_OFF).actionPerformed(1);
        assertTrue("master EQ works the EQ button", ControllerFixture.waitFor(() -> eq.isSelected() != on));
    }

    /** Search forward held on a paused deck seeks it on and stops at its release. */
    @Test(timeout = 180000)
    public void searchForwardStopsAtItsReleaseOnAPausedDeck() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        // The paused deck's position is read first, so any later advance comes from the search.
        long start = deck.getPosition();
        action(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_ON).actionPerformed(1);
        assertTrue("search forward seeks the paused deck", ControllerFixture.waitFor(() -> deck.getPosition() > start));
        action(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_OFF).actionPerformed(1);
        // The first 300 ms let the release settle. The position must then stay the same over the
        // following 700 ms.
        Thread.sleep(300);
        long position = deck.getPosition();
        Thread.sleep(700);
        assertEquals("and stops at its release", position, deck.getPosition());
        assertFalse(deck.isPlaying());
    }

    /** Reverse ON twice before the event thread clicks (two quick strokes) leaves reverse on. */
    @Test(timeout = 180000)
    public void reverseOnTwiceLeavesReverseOn() throws Exception {
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "Generic-Controller");
        ControllerFixture.deckWithTrack(1);
        AbstractButton reverse = WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(1);
        assertFalse(reverse.isSelected());
        // The latch blocks the event thread until both reverse actions have run, so their queued
        // clicks pile up before any is processed.
        CountDownLatch strokes = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            try {
                strokes.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        action(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_ON).actionPerformed(1);
        action(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_ON).actionPerformed(1);
        strokes.countDown();
        // The first empty invokeAndWait returns only after the released blocker and queued clicks
        // have run. The second drains anything they posted in turn.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue("reverse ON switches reverse on and keeps it on", reverse.isSelected());
    }

    /** A map's LED message with a data byte out of range is not sent, nor anything in its place. */
    @Test(timeout = 180000)
    public void anLedMessageOutOfRangeSendsNothing() throws Exception {
        // Data2 200 on the LED-on message is outside the 0 to 127 range a MIDI data byte allows,
        // while the off message stays valid.
        FileUtils.writeStringToFile(new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "LED-Map.xml"),
                "<midimap version=\"0\"><midiinputmap>"
                + "<midiinput command=\"144\" channel=\"0\" data1=\"23\" data2=\"-1\"><simpleaction id=\"sp_play\" playerID=\"1\"/></midiinput>"
                + "</midiinputmap><midioutputmap>"
                + "<simpleoutputmessage id=\"sp_play_on\" playerID=\"1\" on=\"true\"><midimessage command=\"144\" channel=\"0\" data1=\"13\" data2=\"200\"/></simpleoutputmessage>"
                + "<simpleoutputmessage id=\"sp_play_off\" playerID=\"1\" on=\"false\"><midimessage command=\"144\" channel=\"0\" data1=\"13\" data2=\"0\"/></simpleoutputmessage>"
                + "</midioutputmap></midimap>", StandardCharsets.UTF_8);
        // The map name passed to choose is the base name of the file just written.
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "LED-Map");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        LoopbackMidiDevice.clearSent();

        ControllerFixture.press(0x90, 0, 23, 127);
        assertTrue(ControllerFixture.waitFor(deck::isPlaying));
        // The second press of note 23 is expected to bring the valid off message for note 13.
        ControllerFixture.press(0x90, 0, 23, 127);
        assertTrue("play LED off", ControllerFixture.sent(0x90, 0, 13, 0));
        // Every sent message must be note 13 with data 0, so nothing replaced the out-of-range on
        // message.
        assertTrue("nothing sent for the play LED on", LoopbackMidiDevice.sent().stream().allMatch(m -> m.getData1() == 13 && m.getData2() == 0));
    }

    private static SimpleAction action(UMActionsEnum_New id) {
        // The action is looked up by the enum's id and cast to SimpleAction. An id mapped to
        // another action type fails with ClassCastException.
        return (SimpleAction) UMActionMap_New_V2.getActionByID(id.getId());
    }

    /**
     * A user map: note 20 runs a conditional action that has no id; note 22 plays deck 1, but
     * within 5 s of deck 2's play (note 21) its nested replacement plays (toggles) deck 2 instead;
     * CC 30 sets the AutoDJ fading duration, the time the next fade takes.
     */
    @Test(timeout = 180000)
    public void userMapRunsConditionalAndReplacementActions() throws Exception {
        // The map binds note 20 to a conditional action and note 21 to deck 2's play. Note 22
        // plays deck 1 but carries a 5000 ms replacement playing deck 2. Control change 30 sets
        // the AutoDJ fading duration.
        FileUtils.writeStringToFile(new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "User-Map.xml"),
                "<midimap version=\"0\"><midiinputmap>"
                + "<midiinput command=\"144\" channel=\"0\" data1=\"20\" data2=\"-1\"><conditionalaction playerID=\"1\">"
                + "<conditionchangeaction id=\"shift\"/><actions><simpleaction id=\"sp_play\" playerID=\"1\"/></actions></conditionalaction></midiinput>"
                + "<midiinput command=\"144\" channel=\"0\" data1=\"21\" data2=\"-1\"><simpleaction id=\"sp_play\" playerID=\"2\"/></midiinput>"
                + "<midiinput command=\"144\" channel=\"0\" data1=\"22\" data2=\"-1\"><simpleaction id=\"sp_play\" playerID=\"1\">"
                + "<replacementaction id=\"sp_play\" playerID=\"2\" replacementDuration=\"5000\"/></simpleaction></midiinput>"
                + "<midiinput command=\"176\" channel=\"0\" data1=\"30\" data2=\"-1\"><simpleaction id=\"autodj_fading_duration\" playerID=\"-1\"/></midiinput>"
                + "</midiinputmap><midioutputmap></midioutputmap></midimap>", StandardCharsets.UTF_8);
        ControllerFixture.choose(LoopbackMidiDevice.NAME, "User-Map");
        SoundPlayerPanel deck1 = ControllerFixture.deckWithTrack(1);
        SoundPlayerPanel deck2 = ControllerFixture.deckWithTrack(2);

        // The conditional action has no id of its own, yet its nested play must still run.
        ControllerFixture.press(0x90, 0, 20, 127);
        assertTrue("the conditional action plays deck 1", ControllerFixture.waitFor(deck1::isPlaying));
        ControllerFixture.press(0x90, 0, 21, 127);
        assertTrue(ControllerFixture.waitFor(deck2::isPlaying));
        // Note 22 comes within 5 s of note 21, so the replacement toggles deck 2 to paused instead
        // of touching deck 1.
        ControllerFixture.press(0x90, 0, 22, 127);
        assertTrue("the replacement pauses deck 2", ControllerFixture.waitFor(() -> !deck2.isPlaying()));
        assertTrue("and leaves deck 1 playing", deck1.isPlaying());

        // CC 0, 64 and 127 span the mixer's fading duration slider, 1 to 30 s, and the fades take that time
        FadingSlider duration = UiFixture.find(FadingPanel.getMainInstance(), FadingSlider.class);
        // The middle value is 64/127.0 ≈ 0.504, × 29 ≈ 14.61, + 1 = 15.61, cut by the int cast to
        // 15 seconds.
        int[] seconds = {1, (int) (1 + 29 * (64 / 127.0)), 30};
        for (int i = 0; i < 3; i++) {
            ControllerFixture.press(0xB0, 0, 30, new int[] {0, 64, 127}[i]);
            assertEquals(seconds[i], duration.getValue());
            // The crossfader's fading duration must follow the slider, compared exactly with a
            // delta of 0.
            assertEquals(seconds[i], Crossfader.getInstance().getFadingDuration(), 0);
        }
    }
}
