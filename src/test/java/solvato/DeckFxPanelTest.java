package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import com.solvato.preferences.SystemPreferences;

import org.junit.Test;

/**
 * Behind the licence check, the deck effects of the special FX widget and the mixer change what the engine is told;
 * the widget's expand toggle unfolds and folds the container below it.
 */
public class DeckFxPanelTest {

    @Test(timeout = 180000)
    public void effectsReachTheEngine() throws Exception {
        // the first start's import hint, a window of its own, would cover the widgets
        SystemPreferences.getInstance().setShowEmptyFileArchiveDialog(false);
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

        // speed up, wired as the deck's (unplaced) speed up button, on a track that knows its file size as the
        // archive's do: on, the engine's pitch runs up from the deck's 100 to 199; off, it is the deck's again
        track.setFileSize(track.getFile().length());
        final IconToggleButton speedUp = new IconToggleButton();
        speedUp.addItemListener(new TrackPlayToggleListener(null, fx, 1, speedUp));
        SwingUtilities.invokeAndWait(speedUp::doClick);
        assertTrue(UiFixture.waitFor(() -> PlayerNative.getPitch(1) == 199));
        SwingUtilities.invokeAndWait(speedUp::doClick);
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
        final MixerChannel mixer = MixerContext.getInstance().getChannelMixer();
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

        // in the archive's upper left container the widget's expand toggle unfolds the lower one, the sampler, and a
        // second click folds it again: the widget keeps its toggle inside its container, not under the sampler's pads
        SpecialFxWidget widget = WidgetRegistry.getInstance().masterWidget;
        ContainerPair lower = WidgetRegistry.getInstance().getWidget("wc_fa_left_2");
        SwingUtilities.invokeAndWait(() -> {
            MainPanel.getInstance().showFileArchive();
            WidgetRegistry.getInstance().getWidget("wc_fa_left_1").setWidget(widget);
            lower.setWidget(WidgetRegistry.getInstance().mixerWidget);
        });
        for (boolean unfolded : new boolean[] {true, false}) {
            UiFixture.clickWithMouse(widget.expandButton);
            assertTrue(UiFixture.waitFor(() -> lower.isShowing() == unfolded));
        }
    }
}
