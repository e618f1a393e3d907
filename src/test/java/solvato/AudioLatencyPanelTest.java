package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The audio page of the preferences dialog (K4): the output latency set on the page is saved with
 * OK (the engine takes it from there when it starts) and shown when the page opens again; without sound
 * devices OK keeps the stored outputs.
 */
public class AudioLatencyPanelTest {

    @Test(timeout = 180000)
    public void latencyIsSavedAndShownOnNextOpen() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        SystemPreferences.getInstance().setPlayerMonitorSoundcard(2, 1);
        AudioLatencyPanel page = open(dialog);
        int latency = page.latencySlider.getValue() == 250 ? 260 : 250;
        SwingUtilities.invokeAndWait(() -> page.latencySlider.setValue(latency));
        assertTrue(UiFixture.find(dialog.getFrame(), "Output latency " + latency + " ms") != null);
        UiFixture.click(dialog.getFrame(), "OK");
        assertEquals(latency, SystemPreferences.getInstance().audio_getOutputLatency());
        assertEquals("no device listed", 1, SystemPreferences.getInstance().getPlayerMonitorSoundcard(2));

        open(dialog);
        SwingUtilities.invokeAndWait(() -> page.latencySlider.setValue(latency + 100));
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals(latency, open(dialog).latencySlider.getValue());
        UiFixture.click(dialog.getFrame(), "Cancel");
    }

    private static AudioLatencyPanel open(SetupDialog dialog) throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.openAt("audio", null));
        AudioLatencyPanel page = (AudioLatencyPanel) dialog.panelsByName.get("audio");
        assertTrue(UiFixture.waitFor(() -> page.isInitialized() && dialog.getFrame().isShowing()));
        SwingUtilities.invokeAndWait(() -> { });
        return page;
    }
}
