/*
 * Checks one deck of the main window, with a 20 second track loaded, against what the native
 * engine reports: playing and position, pitch from the slider and its step buttons, cue points
 * kept in the registry and a loop set with the loop buttons. Before any test runs, a new track is
 * loaded onto deck 1 and the engine id of its player is kept, because PlayerNative is queried by
 * that id rather than by deck number. Tests seek, play and click on the EDT through invokeAndWait,
 * and then read the engine from the test thread.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.Before;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check, a deck of the main window with a track loaded: it plays and its
 * position and waveform move; the pitch slider, cue points and loops act on it.
 */
public class DeckTest {

    private SoundPlayerPanel deck;
    private int id;
    private CuePointSource track;

    @Before
    public void loadTrack() throws Exception {
        track = new CuePointSource(MediaFixture.wav("deck.wav", 20000));
        deck = MainWindowFixture.deckWith(1, track);
        // The engine's id for this deck's player, which all PlayerNative calls in this class use.
        id = deck.getPlayer().getId();
    }

    @Test(timeout = 180000)
    public void loadedTrackPlaysAndItsPositionAndWaveformMove() throws Exception {
        SwingUtilities.invokeAndWait(() -> deck.getPlayButton().doClick());
        // Gives the engine 600 ms of playback, so its position is clearly above 0.
        Thread.sleep(600);
        assertTrue(PlayerNative.isPlaying(id));
        assertTrue(PlayerNative.getPosition(id) > 0);
        // The slider follows the engine with a delay, so its value is polled rather than read only
        // once.
        assertTrue(UiFixture.waitFor(() -> deck.getPositionSlider().getValue() > 0));
        // Beat grid 1 belongs to this deck; its position also has to move while the track plays.
        BeatGrid waveform = WaveformPanel.getInstance().getWaveform().getBeatGrids().getBeatGrid(1);
        assertTrue(waveform.getPosition(false) > 0);

        // pressed again, it pauses
        SwingUtilities.invokeAndWait(() -> deck.getPlayButton().doClick());
        assertFalse(PlayerNative.isPlaying(id));
    }

    @Test(timeout = 180000)
    public void pitchSliderAndResetSetTheEngineSpeed() throws Exception {
        PitchSlider slider = deck.getPitchSlider();
        SwingUtilities.invokeAndWait(() -> slider.setValue(slider.getMaximum()));
        // The engine pitch is 100 plus the slider value in percent; if the maximum were 8, the
        // engine would report 108.
        assertEquals(100.0 + slider.getMaximum(), PlayerNative.getPitch(id), 0.001);
        SwingUtilities.invokeAndWait(() -> deck.getPitchResetButton().doClick());
        assertEquals(100.0, PlayerNative.getPitch(id), 0.001);

        // the pitch value down button steps 1 percent down, shift-clicked 0.1 percent
        PitchValueDownButton down = deck.getPitchValueDownButton();
        SwingUtilities.invokeAndWait(() -> {
            for (int modifiers : new int[] {0, InputEvent.SHIFT_DOWN_MASK}) {
                down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_PRESSED, 0, modifiers, 1, 1, 1, false, MouseEvent.BUTTON1));
                down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_RELEASED, 0, modifiers, 1, 1, 1, false, MouseEvent.BUTTON1));
            }
        });
        // One plain press and one shift press after the reset: 100 − 1 − 0.1 = 98.9.
        assertEquals(98.9, PlayerNative.getPitch(id), 0.001);

        // the pitch value up button stops at the end of the pitch range, where the slider stops
        SwingUtilities.invokeAndWait(() -> {
            // 2 × maximum + 1 clicks of 1 percent starting from 98.9 is more than enough to reach
            // 100 + maximum, so the later clicks test the stop at the top.
            for (int i = 0; i <= 2 * slider.getMaximum(); i++) {
                deck.getPitchValueUpButton().doClick();
            }
        });
        assertEquals(100.0 + slider.getMaximum(), PlayerNative.getPitch(id), 0.001);
        assertEquals(slider.getMaximum(), slider.getValue());

        // synced past the range (as syncBpm applies a tempo): pitch up keeps it, pitch down steps down from it
        double synced = 100.0 + slider.getMaximum() + 8.58;
        SwingUtilities.invokeAndWait(() -> {
            deck.applyTempo(synced);
            deck.getPitchValueUpButton().doClick();
        });
        // The up button leaves a pitch that is already past the range unchanged.
        assertEquals(synced, PlayerNative.getPitch(id), 0.001);
        SwingUtilities.invokeAndWait(() -> {
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        });
        // The down button takes 1 off the synced value itself, not off the top of the range.
        assertEquals(synced - 1.0, PlayerNative.getPitch(id), 0.001);
    }

    @Test(timeout = 180000)
    public void pitchSliderRunsTheWayTheDirectionPreferenceSaysAndItsTooltipShowsThePitch() throws Exception {
        PitchSlider slider = deck.getPitchSlider();
        // the default direction, "top to bottom" (mode 0), turns the slider upside down
        assertEquals(0, SystemPreferences.getInstance().getPitchSliderMode());
        // Mode 0 goes with an inverted slider.
        assertTrue(slider.getInverted());

        // no key is bound to the slider by default: its tooltip shows the pitch alone
        SwingUtilities.invokeAndWait(() -> slider.setValue(2));
        // The tooltip shows a sign and one decimal: a value of 2 reads "+2.0".
        assertEquals("+2.0", slider.getToolTipText());
    }

    @Test(timeout = 180000)
    public void cuePointIsSetAndJumpedTo() throws Exception {
        // A menu for cue point and loop slot 0; menuItem finds its entries by their action
        // commands.
        CuePointLoopMenu menu = new CuePointLoopMenu(deck, 0);
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(5000);
            menuItem(menu, "save_cue_point.0").doClick();
            deck.seek(12000);
        });
        // The registry stores cue points under the track, with slot 0 at 5000 ms.
        assertEquals(Long.valueOf(5000), CueRegistry.getInstance().getCuePoints(track).get(0));
        SwingUtilities.invokeAndWait(() -> menuItem(menu, "load_cue_point.0").doClick());
        // The engine jumps from 12000 back to the stored 5000.
        assertEquals(5000, PlayerNative.getPosition(id));

        // the same file loaded again, as after a restart: the stored cue point is jumped to
        deck = MainWindowFixture.deckWith(1, new CuePointSource(track.getFile()));
        CuePointLoopMenu reloaded = new CuePointLoopMenu(deck, 0);
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(12000);
            // The hook that opening the popup would run is called by hand before the item is
            // clicked, just as a user opens the menu first.
            reloaded.popupMenuWillBecomeVisible(null);
            menuItem(reloaded, "load_cue_point.0").doClick();
        });
        // The player id is read again from the reloaded deck, not taken from the field set before
        // the test.
        assertEquals(5000, PlayerNative.getPosition(deck.getPlayer().getId()));
    }

    @Test(timeout = 180000)
    public void cuePlayButtonHeldByMousePlaysFromTheCueAndItsReleaseReturnsThere() throws Exception {
        // The same checks run on both decks.
        for (int number : new int[] {1, 2}) {
            SoundPlayerPanel paused = MainWindowFixture.deckWith(number, new CuePointSource(track.getFile()));
            CuePlayButton button = paused.getCuePlayButton();
            assertTrue(UiFixture.waitFor(button::isShowing));
            SwingUtilities.invokeAndWait(() -> {
                // Cue at 5000 and playhead at 12000: while the button is held, the position must
                // lie in [5000, 12000), and after release it must be exactly 5000.
                paused.setCuePosition(5000);
                paused.seek(12000);
            });
            UiFixture.hold(button, true);
            assertTrue("deck " + number + " plays while held", paused.isPlaying());
            assertTrue(paused.getPosition() >= 5000 && paused.getPosition() < 12000);
            UiFixture.hold(button, false);
            assertFalse("deck " + number + " stops on release", paused.isPlaying());
            assertFalse(button.isSelected());
            assertEquals(5000, paused.getPosition());

            // on a playing deck the release leaves the play button showing it stopped; one click plays from the cue
            PlayButton play = paused.getPlayButton();
            // The playhead is moved away from the cue again before play is clicked, so that the
            // return to 5000 on release is visible.
            SwingUtilities.invokeAndWait(() -> paused.seek(12000));
            UiFixture.clickWithMouse(play);
            assertTrue("deck " + number + " plays", paused.isPlaying());
            UiFixture.hold(button, true);
            UiFixture.hold(button, false);
            assertFalse(paused.isPlaying());
            assertEquals("deck " + number + " play button shows stopped", 0, play.getState());
            assertFalse(play.isSelected());
            assertEquals(5000, paused.getPosition());
            // After the release on a playing deck, one click plays again, and the run starts from
            // the cue.
            UiFixture.clickWithMouse(play);
            assertTrue("deck " + number + " plays again", paused.isPlaying());
            assertTrue(paused.getPosition() >= 5000 && paused.getPosition() < 12000);
        }
    }

    @Test(timeout = 180000)
    public void loopIsSetAndLeft() throws Exception {
        // no loop end before a loop start
        SwingUtilities.invokeAndWait(() -> deck.getLoopOutButton().doClick());
        assertFalse(deck.isLoopActive());

        // Playing from 2000, loop in takes the current playing position as the loop start.
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(2000);
            deck.getPlayButton().doClick();
            deck.getLoopInButton().doClick();
        });
        // About half a second of playback, which becomes the loop's length.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> deck.getLoopOutButton().doClick());
        assertTrue(deck.isLoopActive());
        long start = deck.getLoopStart();
        long end = deck.getLoopEnd();
        // the engine loops that range
        assertTrue(PlayerNative.isLoop(id));
        assertEquals(start, PlayerNative.getLoopStart(id));
        assertEquals(end, PlayerNative.getLoopEnd(id));
        // 1200 ms is longer than the loop, so without looping the position would be past the end;
        // the extra 100 ms allows for the engine going a little past the end before it jumps back.
        Thread.sleep(1200);
        long position = PlayerNative.getPosition(id);
        assertTrue(start + " <= " + position + " < " + end, position >= start && position < end + 100);

        // pressed while the loop runs, it leaves the loop
        SwingUtilities.invokeAndWait(() -> deck.getLoopOutButton().doClick());
        assertFalse(deck.isLoopActive());
        // Once the loop is left, another 1200 ms of playback must carry the position beyond the
        // old loop end.
        Thread.sleep(1200);
        assertTrue(PlayerNative.getPosition(id) > end);
    }

    /**
     * Looks only one level down, in the menu's direct JMenu children, and compares action
     * commands, not the shown texts.
     */
    private static JMenuItem menuItem(CuePointLoopMenu menu, String command) {
        for (Component sub : menu.getComponents()) {
            if (sub instanceof JMenu) {
                for (Component item : ((JMenu) sub).getMenuComponents()) {
                    if (item instanceof JMenuItem && command.equals(((JMenuItem) item).getActionCommand())) {
                        return (JMenuItem) item;
                    }
                }
            }
        }
        // Makes the test fail with the command it could not find, instead of a
        // NullPointerException.
        throw new AssertionError("no menu item " + command);
    }
}
