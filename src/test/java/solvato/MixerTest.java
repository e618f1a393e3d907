package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;
import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;
import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check, the mixer of the main window: the crossfader on its chosen curve (the
 * one chosen before the start is lit and applies), a channel's volume and EQ change what the
 * engine is told, its monitor button switches the deck's monitor, talk over by hand lowers the
 * music and brings it back, AutoDJ takes the next track from the playlist (to and fro, the
 * faded-out deck waiting at the start of its next track, until the crossfader is moved by hand
 * during a fade), and Next pressed twice fades over and back.
 */
public class MixerTest {

    /** The engine parameters FeatureFlags sets: PARAM_TREBLE, PARAM_BASS, PARAM_CROSSFADE, PARAM_MONITOR. */
    private static final int TREBLE = 5;
    private static final int BASS = 6;
    private static final int CROSSFADE = 13;
    private static final int MONITOR = 16;

    /** Each test class starts the program in a new home: K as chosen in an earlier run. */
    @BeforeClass
    public static void curveChosenBeforeTheStart() {
        SystemPreferences.getInstance().setMixerFadingMode(3);
    }

    @Test(timeout = 180000)
    public void crossfaderMovesTheTwoChannelsVolumesOnTheChosenCurve() throws Exception {
        MainWindowFixture.mainFrame();
        FadingPanel mixer = FadingPanel.getMainInstance();
        SwingUtilities.invokeAndWait(() -> mixer.setFaderValue(-100));
        assertEquals(100, PlayerNative.getParam(1, CROSSFADE, -1), 0);
        assertEquals(0, PlayerNative.getParam(2, CROSSFADE, -1), 0);
        // K, chosen before the start, is lit and applies: a deck keeps its full level up to the middle
        assertTrue(mixer.getModeKButton().isSelected());
        SwingUtilities.invokeAndWait(() -> mixer.setFaderValue(50));
        assertEquals(50, PlayerNative.getParam(1, CROSSFADE, -1), 0);
        assertEquals(100, PlayerNative.getParam(2, CROSSFADE, -1), 0);
        // X: linear across the whole fader, taken at once
        SwingUtilities.invokeAndWait(() -> mixer.getModeXButton().doClick());
        assertEquals(25, PlayerNative.getParam(1, CROSSFADE, -1), 0);
        assertEquals(75, PlayerNative.getParam(2, CROSSFADE, -1), 0);
        // T: cut at the centre
        SwingUtilities.invokeAndWait(() -> {
            mixer.getModeTButton().doClick();
            mixer.setFaderValue(-50);
        });
        assertEquals(100, PlayerNative.getParam(1, CROSSFADE, -1), 0);
        assertEquals(0, PlayerNative.getParam(2, CROSSFADE, -1), 0);
        // C with no points stored, as MIDI's "switch fading mode" steps to it from T: the X lines
        SwingUtilities.invokeAndWait(mixer::cycleMode);
        assertEquals(75, PlayerNative.getParam(1, CROSSFADE, -1), 0);
        assertEquals(25, PlayerNative.getParam(2, CROSSFADE, -1), 0);
    }

    /** The MIDI-learn actions move the crossfader right, left and to the centre. */
    @Test(timeout = 180000)
    public void learnedActionsMoveTheCrossfader() throws Exception {
        MainWindowFixture.mainFrame();
        Crossfader crossfader = Crossfader.getInstance();
        String[] ids = { UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.getId(),
            UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.getId(), UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.getId() };
        int[] values = { 100, -100, 0 };
        for (int i = 0; i < ids.length; i++) {
            SimpleAction action = (SimpleAction) UMActionMap_New_V2.getActionByID(ids[i]);
            SwingUtilities.invokeAndWait(() -> action.actionPerformed(0));
            assertEquals(ids[i], values[i], crossfader.getValue());
        }
    }

    @Test(timeout = 180000)
    public void volumeAndEqChangeWhatTheEngineIsTold() throws Exception {
        MainWindowFixture.mainFrame();
        MixerChannel channel = DeckManager.getInstance().getMixerChannel(2);
        SwingUtilities.invokeAndWait(() -> {
            VolumeSlider volume = channel.getVolumeFader();
            volume.setValue((volume.getMinimum() + volume.getMaximum()) / 2);
            channel.getEqHigh().setValue(-40);
            channel.getEqLow().setValue(30);
        });
        assertEquals(0.5, PlayerNative.getVolume(2), 0.01);
        assertEquals(-40, PlayerNative.getParam(2, TREBLE, 0), 0);
        assertEquals(30, PlayerNative.getParam(2, BASS, 0), 0);

        // a kill cuts the band fully; released, the fader's value is back
        SwingUtilities.invokeAndWait(() -> channel.getKillLowButton().doClick());
        assertEquals(-100, PlayerNative.getParam(2, BASS, 0), 0);
        SwingUtilities.invokeAndWait(() -> channel.getKillLowButton().doClick());
        assertEquals(30, PlayerNative.getParam(2, BASS, 0), 0);
    }

    /** A channel's monitor button, clicked off and on again, switches the deck's monitor in the engine with it. */
    @Test(timeout = 180000)
    public void monitorButtonSwitchesTheDecksMonitor() throws Exception {
        MainWindowFixture.mainFrame();
        MonitorButton monitor = DeckManager.getInstance().getMixerChannel(1).getMonitorButton();
        boolean on = monitor.isSelected();
        UiFixture.clickWithMouse(monitor);
        assertEquals(!on, monitor.isSelected());
        assertEquals(on ? 0 : 1, PlayerNative.getParam(1, MONITOR, -1), 0);
        UiFixture.clickWithMouse(monitor);
        assertEquals(on, monitor.isSelected());
        assertEquals(on ? 1 : 0, PlayerNative.getParam(1, MONITOR, -1), 0);
    }

    @Test(timeout = 180000)
    public void talkOverByHandLowersTheMusicAndBringsItBack() throws Exception {
        MainWindowFixture.mainFrame();
        float left = PlayerNative.getVolume(1);
        float right = PlayerNative.getVolume(2);
        TalkOverButton talkOver = FadingPanel.getMainInstance().getTovManButton();
        // pressed (auto mode off, as by default): both channels fade down to the reduced value, 30 percent
        SwingUtilities.invokeAndWait(talkOver::doClick);
        assertTrue(UiFixture.waitFor(() -> Math.abs(PlayerNative.getVolume(1) - 0.3) < 0.01 && Math.abs(PlayerNative.getVolume(2) - 0.3) < 0.01));
        SwingUtilities.invokeAndWait(talkOver::doClick);
        assertTrue(UiFixture.waitFor(() -> PlayerNative.getVolume(1) == left && PlayerNative.getVolume(2) == right));
    }

    @Test(timeout = 180000)
    public void autoDjTakesTheNextTrackFromThePlaylist() throws Exception {
        MainWindowFixture.mainFrame();
        SystemPreferences preferences = SystemPreferences.getInstance();
        preferences.setPlayOrder_DJ_Mode(false);
        SoundPlayerPanel left = DeckManager.getInstance().getDeck(1);
        SoundPlayerPanel right = DeckManager.getInstance().getDeck(2);
        CuePointSource first = new CuePointSource(MediaFixture.wav("first.wav", 2000));
        CuePointSource next = new CuePointSource(MediaFixture.wav("next.wav", 4000));
        CuePointSource second = new CuePointSource(MediaFixture.wav("second.wav", 4000));
        CuePointSource other = new CuePointSource(MediaFixture.wav("other.wav", 6000));
        FadingPanel mixer = FadingPanel.getMainInstance();
        try {
            SwingUtilities.invokeAndWait(() -> {
                left.getDeckContents().addTracks(Arrays.asList(first, next));
                right.getDeckContents().addTracks(Arrays.asList(second, other));
                // one second fades
                mixer.setFaderPosition(1);
            });
            MainWindowFixture.deckWith(1, first);
            MainWindowFixture.deckWith(2, second);
            SwingUtilities.invokeAndWait(() -> {
                left.getPlayButton().doClick();
                mixer.getAutoMixButton().doClick();
            });
            assertTrue(AutoDjManager.getInstance().isActive());

            // at the end of the first track AutoDJ fades over to the other deck and loads the next
            // track of the playlist on the first deck
            assertTrue(UiFixture.waitFor(() -> left.getCurrentTrack() == next));
            assertTrue(right.isPlaying());
            assertEquals("the faded-to deck's play button shows it playing", 1, right.getPlayButton().getState());
            assertFalse(left.isPlaying());
            assertTrue(mixer.getAutoMixButton().isSelected());
            // at the end of the other deck's track AutoDJ fades back to the first deck
            assertTrue(UiFixture.waitFor(() -> left.isPlaying() && Crossfader.getInstance().getValue() == -100));
            // and on to the other deck again: the first deck waits, stopped, at the start of its
            // playlist's next track, the first one again
            assertTrue(UiFixture.waitFor(() -> Crossfader.getInstance().getValue() == 100 && left.getCurrentTrack() == first));
            Thread.sleep(1000);
            assertFalse(left.isPlaying());
            assertEquals(0, left.getPosition());
            // the crossfader moved by hand during a fade stops AutoDJ and the fade
            MasterSection master = AudioEngine.getInstance().getMasterSection();
            assertTrue(UiFixture.waitFor(master::isFading));
            SwingUtilities.invokeAndWait(() -> mixer.setFaderValue(0));
            assertFalse(AutoDjManager.getInstance().isActive());
            assertFalse(master.isFading());
        } finally {
            SwingUtilities.invokeAndWait(() -> mixer.getAutoMixButton().setSelected(false));
            UiFixture.waitFor(() -> !AudioEngine.getInstance().getMasterSection().isFading());
            preferences.setPlayOrder_DJ_Mode(true);
        }
    }

    /** Next fades over to the other deck; pressed again, once the queue followed the crossfader, back. */
    @Test(timeout = 180000)
    public void nextPressedTwiceFadesOverAndBack() throws Exception {
        MainWindowFixture.mainFrame();
        SoundPlayerPanel left = DeckManager.getInstance().getDeck(1);
        CuePointSource a = new CuePointSource(MediaFixture.wav("a.wav", 30000));
        CuePointSource b = new CuePointSource(MediaFixture.wav("b.wav", 30000));
        FadingPanel mixer = FadingPanel.getMainInstance();
        SwingUtilities.invokeAndWait(() -> {
            left.getDeckContents().addTracks(Arrays.asList(a));
            DeckManager.getInstance().getDeck(2).getDeckContents().addTracks(Arrays.asList(b));
            mixer.setFaderPosition(1);
            mixer.setFaderValue(-100);
        });
        MainWindowFixture.deckWith(1, a);
        MainWindowFixture.deckWith(2, b);
        SwingUtilities.invokeAndWait(() -> {
            left.getPlayButton().doClick();
            mixer.triggerFade();
        });
        assertTrue(UiFixture.waitFor(() -> Crossfader.getInstance().getValue() == 100 && !left.isPlaying()));
        Thread.sleep(1000);
        assertEquals("the faded-out deck's play button shows it stopped", 0, left.getPlayButton().getState());
        SwingUtilities.invokeAndWait(mixer::triggerFade);
        assertTrue(UiFixture.waitFor(() -> Crossfader.getInstance().getValue() == -100 && left.isPlaying()));
        // the crossfader pushed back by hand to deck 1's end during a Next fade, then an AutoDJ
        // fade, to deck 2 ends the fade with deck 1 playing on
        MasterSection master = AudioEngine.getInstance().getMasterSection();
        SystemPreferences.getInstance().setPlayOrder_DJ_Mode(false);
        assertTrue(UiFixture.waitFor(() -> PlayQueue.getInstance().getTrack(1) == b));
        for (boolean autoDj : new boolean[] { false, true }) {
            SwingUtilities.invokeAndWait(() -> {
                mixer.getAutoMixButton().setSelected(autoDj);
                mixer.triggerFade();
            });
            assertTrue(UiFixture.waitFor(() -> master.isFading() && Crossfader.getInstance().getValue() > -100));
            SwingUtilities.invokeAndWait(() -> mixer.setFaderValue(-100));
            Thread.sleep(1000);
            assertTrue("AutoDJ " + autoDj, left.isPlaying() && left.getPosition() > 0);
        }
        SwingUtilities.invokeAndWait(() -> mixer.getAutoMixButton().setSelected(false));
        SystemPreferences.getInstance().setPlayOrder_DJ_Mode(true);
    }
}
