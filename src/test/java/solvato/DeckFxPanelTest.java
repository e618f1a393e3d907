package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.Test;

/**
 * Behind the licence check, the deck effects of the special FX widget and the mixer change what the engine is told.
 */
public class DeckFxPanelTest {

    @Test(timeout = 180000)
    public void effectsReachTheEngine() throws Exception {
        MainWindowFixture.mainFrame();
        final SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        final CuePointSource track = new CuePointSource(MediaFixture.wav("track.wav", 20000));
        deck.loadTrack(track).get();
        // the deck takes the track over in the worker's done(), posted to the EDT after get() returns
        assertTrue(UiFixture.waitFor(() -> deck.getCurrentTrack() == track));
        SwingUtilities.invokeAndWait(deck::play);
        assertTrue(PlayerNative.isPlaying(1));
        final SpecialFxPanel fx = WidgetRegistry.getInstance().masterWidget.getFxPanel();

        // brake: the engine's pitch runs down towards 0, then comes back
        SwingUtilities.invokeAndWait(() -> fx.getBrakeButton(1).doClick());
        double lowest = 100;
        while (SpecialFxManager.getInstance().isFading()) {
            lowest = Math.min(lowest, PlayerNative.getPitch(1));
            Thread.sleep(5);
        }
        assertTrue("pitch during brake " + lowest, lowest < 50);
        assertEquals(100, PlayerNative.getPitch(1), 0.001);

        // forward spin, a while into the track: the engine's position is moved on by 5050 ms, with the sound off meanwhile
        Thread.sleep(1000);
        long before = PlayerNative.getPosition(1);
        SwingUtilities.invokeAndWait(() -> fx.getForwardSpinButton(1).doClick());
        Thread.sleep(100);
        assertEquals(0, PlayerNative.getVolume(1), 0.001);
        while (PlayerNative.getVolume(1) < 1) {
            Thread.sleep(10);
        }
        assertTrue(PlayerNative.getPosition(1) - before >= 5050);

        // reverse: the engine is told to play the effect sequence (29) while the button is down
        SwingUtilities.invokeAndWait(() -> fx.getReverseButton(1).doClick());
        assertEquals(1, PlayerNative.getParam(1, 29, 0), 0.001);
        SwingUtilities.invokeAndWait(() -> fx.getReverseButton(1).doClick());
        assertEquals(0, PlayerNative.getParam(1, 29, 1), 0.001);

        // flanger, cutoff and resonance on the mixer: the engine gets output bus, input bus and routing at the faders' values
        final MixerChannel mixer = AppContext2.getInstance().getChannelMixer();
        mixer.getCutoffFader().setValue(30);
        SwingUtilities.invokeAndWait(() -> {
            mixer.getFlangerToggle().doClick();
            mixer.getCutoffToggle().doClick();
            mixer.getResonanceToggle().doClick();
        });
        assertEquals(50, PlayerNative.getParam(1, 22, -1), 0.001);
        assertEquals(30, PlayerNative.getParam(1, 23, -1), 0.001);
        assertEquals(50, PlayerNative.getParam(1, 24, -1), 0.001);
        SwingUtilities.invokeAndWait(() -> mixer.getFlangerToggle().doClick());
        assertEquals(-1, PlayerNative.getParam(1, 22, 0), 0.001);
    }
}
