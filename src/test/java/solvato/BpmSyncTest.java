package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.Test;

import com.solvato.model.pn.BeatEvent;
import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: the BPM menu of a deck taps a tempo onto the loaded track, doubles,
 * halves and recalculates its beats; a deck's sync button, and the mixer's sync mode when the
 * next song fades in, bring a deck's speed to the other deck's BPM.
 */
public class BpmSyncTest {

    private static SoundPlayerPanel deckWith(int number, CuePointSource track, double bpm) throws Exception {
        track.setBpm(bpm);
        SoundPlayerPanel deck = MainWindowFixture.deckWith(number, track);
        SwingUtilities.invokeAndWait(deck::resetPitch);
        return deck;
    }

    /** Clicks the middle of the BPM label's text with the mouse, then the item of the BPM menu that opens. */
    private static void clickMenu(SoundPlayerPanel deck, String item) throws Exception {
        BpmLabel label = UiFixture.find(deck.getTempoSettings(), BpmLabel.class);
        UiFixture.press(label, new Rectangle(label.getPreferredSize()), InputEvent.BUTTON1_DOWN_MASK);
        UiFixture.clickWithMouse(Translator.getInstance().getMenuItem(UiFixture.inWindow(BpmPopupMenu.class), item));
    }

    @Test(timeout = 180000)
    public void tappedTempoIsSavedOnTheLoadedTrack() throws Exception {
        CuePointSource track = new CuePointSource(MediaFixture.wav("tap.wav", 5000));
        SoundPlayerPanel deck = deckWith(1, track, 0);
        clickMenu(deck, "bpm_tapper");
        BpmTapDialog dialog = (BpmTapDialog) UiFixture.waitForWindow(IconCache.getInstance().translate("soundplayer/dialogs/dialog[@id='bpm_tap']/title"));
        long[][] taps = new long[5][2];
        for (long[] tap : taps) {
            SwingUtilities.invokeAndWait(() -> {
                tap[0] = System.nanoTime() / 1000000;
                dialog.tapPanel.dispatchEvent(new MouseEvent(dialog.tapPanel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false));
                tap[1] = System.nanoTime() / 1000000;
            });
            Thread.sleep(500);
        }
        SwingUtilities.invokeAndWait(() -> UiFixture.find(dialog, Button.class).doClick());
        assertTrue(!dialog.isDisplayable());
        // the dialog times each press by the clock as it handles it: each interval lies between
        // the times taken around two presses, however long the machine kept the test waiting
        double slowest = 0, fastest = 0;
        for (int i = 1; i < taps.length; i++) {
            slowest += 60000.0 / (taps[i][1] - taps[i - 1][0]) / (taps.length - 1);
            fastest += 60000.0 / (taps[i][0] - taps[i - 1][1]) / (taps.length - 1);
        }
        assertTrue(track.getBpm() + " outside " + slowest + ".." + fastest, track.getBpm() >= slowest - 0.05 && track.getBpm() <= fastest + 0.05);
        assertEquals(track.getBpm(), deck.getTempoSettings().getBpm(), 0);
    }

    @Test(timeout = 180000)
    public void beatsAreDoubledAndHalved() throws Exception {
        // after a track of unknown BPM ("-") with the same title: only the BPM label's text changes
        deckWith(2, new CuePointSource(MediaFixture.wav("unknown.wav", 5000)), 0);
        SoundPlayerPanel deck = deckWith(2, new CuePointSource(MediaFixture.wav("beats.wav", 5000)), 120);
        int id = deck.getPlayer().getId();
        // the load has settled once the deck's waveform is analysed and cached; until then it
        // restarts the beat tracking and restores cached beats over those handed in
        assertTrue(UiFixture.waitFor(() -> WaveformCache.load(deck.getPlayer().getFilePath(), 0) != null));
        ArrayList<BeatEvent> beats = new ArrayList<>();
        for (long time = 0; time <= 4000; time += 500) {
            beats.add(new BeatEvent(time));
        }
        // the engine's beat tracker hands the grid its beats, the first one marked
        beats.get(0).setFirstBeat(true);
        PlayerNative.updateBeatList(id, true, beats, 0);
        clickMenu(deck, "adjust_bpm_double");
        assertTrue(UiFixture.waitFor(() -> PlayerNative.getBeatList(id).size() == 17));
        clickMenu(deck, "adjust_bpm_half");
        assertTrue(UiFixture.waitFor(() -> PlayerNative.getBeatList(id).size() == 9));
        // recalculating drops the beats and lets the tracker find them again
        clickMenu(deck, "recalculate_bpm");
        assertTrue(UiFixture.waitFor(() -> PlayerNative.getBeatList(id).isEmpty()));
    }

    @Test(timeout = 180000)
    public void syncButtonBringsTheDeckToTheOtherDecksBpm() throws Exception {
        SoundPlayerPanel first = deckWith(1, new CuePointSource(MediaFixture.wav("a.wav", 5000)), 120);
        SoundPlayerPanel second = deckWith(2, new CuePointSource(MediaFixture.wav("b.wav", 5000)), 125);
        SwingUtilities.invokeAndWait(() -> first.getSyncButton().doClick());
        assertEquals(100.0 * 125 / 120, first.getTempo(), 0.01);
        assertEquals(100.0 * 125 / 120, PlayerNative.getPitch(first.getPlayer().getId()), 0.01);
        assertEquals(100.0, second.getTempo(), 0.01);
    }

    @Test(timeout = 180000)
    public void inSyncModeTheNextDeckFollowsThePlayingDecksBpm() throws Exception {
        CuePointSource master = new CuePointSource(MediaFixture.wav("master.wav", 30000));
        CuePointSource next = new CuePointSource(MediaFixture.wav("next.wav", 30000));
        SoundPlayerPanel playing = deckWith(1, master, 120);
        SoundPlayerPanel synced = deckWith(2, next, 125);
        SystemPreferences preferences = SystemPreferences.getInstance();
        FadingPanel mixer = FadingPanel.getMainInstance();
        SyncButton syncMode = mixer.getAutoMixSettings();
        try {
            SwingUtilities.invokeAndWait(() -> {
                playing.getDeckContents().addTracks(Arrays.asList(master));
                synced.getDeckContents().addTracks(Arrays.asList(next));
                mixer.setFaderPosition(1);
                if (!syncMode.isSelected()) {
                    syncMode.doClick();
                }
                playing.getPlayButton().doClick();
            });
            assertTrue(preferences.mixer_isSyncMode());
            assertTrue(UiFixture.waitFor(() -> PlayQueue.getInstance().getTrack(1) == next));
            SwingUtilities.invokeAndWait(() -> AudioEngine.getInstance().getMasterSection().getNextSongButton().doClick());
            assertEquals(100.0 * 120 / 125, synced.getTempo(), 0.01);
            assertEquals(100.0, playing.getTempo(), 0.01);
        } finally {
            UiFixture.waitFor(() -> !AudioEngine.getInstance().getMasterSection().isFading());
            SwingUtilities.invokeAndWait(() -> {
                if (syncMode.isSelected()) {
                    syncMode.doClick();
                }
            });
        }
    }
}
