package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Behind the licence check: a click or drag on a deck's seek bar or on its layer of the waveform
 * moves the engine's position (at the waveform zoom kept from an earlier run), and the seek bar's
 * waveform is kept in the waveform cache.
 */
public class WaveformSeekTest {

    private SoundPlayerPanel deck;
    private int id;

    /** Each test class starts the program in a new home: the zoom as left in an earlier run. */
    @BeforeClass
    public static void zoomKeptFromAnEarlierRun() {
        SystemPreferences.getInstance().gui_setWaveformZoomLevel(3);
    }

    @Before
    public void loadTrack() throws Exception {
        deck = MainWindowFixture.deckWith(1, new CuePointSource(MediaFixture.wav("seek.wav", 20000)));
        id = deck.getPlayer().getId();
    }

    private static void mouse(Component target, int type, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new MouseEvent(target, type, System.currentTimeMillis(),
                type == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test(timeout = 180000)
    public void clickAndDragOnTheSeekBarMoveThePosition() throws Exception {
        BarSearchSlider bar = deck.getPositionSlider();
        assertTrue(bar.isShowing());
        int width = bar.getWidth();
        mouse(bar, MouseEvent.MOUSE_PRESSED, width / 2, 2);
        assertEquals(10000, PlayerNative.getPosition(id), 200);
        mouse(bar, MouseEvent.MOUSE_DRAGGED, width / 4, 2);
        assertEquals(5000, PlayerNative.getPosition(id), 200);
        mouse(bar, MouseEvent.MOUSE_RELEASED, width / 4, 2);
    }

    @Test(timeout = 180000)
    public void dragOnTheWaveformMovesItsDecksPosition() throws Exception {
        WaveformPanel waveform = WaveformPanel.getInstance();
        assertTrue(waveform.isShowing());
        SwingUtilities.invokeAndWait(() -> deck.seek(5000));
        MarkerPainter view = waveform.getWaveform().getTrack();
        assertEquals(3, view.getZoomLevel());
        // deck 1 is the upper half; dragging 100 pixels to the left moves on by 100 pixels' time
        mouse(waveform, MouseEvent.MOUSE_PRESSED, 300, 2);
        mouse(waveform, MouseEvent.MOUSE_DRAGGED, 200, 2);
        mouse(waveform, MouseEvent.MOUSE_RELEASED, 200, 2);
        assertEquals(5000 + (long) (100 * view.getMillisPerPixel()), PlayerNative.getPosition(id));
    }

    @Test(timeout = 180000)
    public void seekBarsWaveformIsCached() throws Exception {
        String file = deck.getCurrentTrack().getFilePath();
        assertTrue(UiFixture.waitFor(() -> WaveformCache.load(file, deck.getPlayer().getSampleCount()) != null));
        WaveformCache cache = WaveformCache.load(file, deck.getPlayer().getSampleCount());
        assertNotNull(cache);
        assertTrue(!cache.isWaveformEmpty());
    }
}
