package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

import model.PlayerNative;

/**
 * The audio page of the preferences dialog, two sound cards listed: a card chosen in "All outputs"
 * goes to the five output lists, also the card it already shows; the output latency set on the page is
 * saved with OK (the engine takes it from there when it starts) and shown when the page opens again; a
 * stored output whose card is not listed is kept by OK.
 */
public class AudioLatencyPanelTest {

    @Test(timeout = 180000)
    public void latencyIsSavedAndShownOnNextOpen() throws Exception {
        PlayerNative.soundcards = "Card A\nCard B";
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        SystemPreferences.getInstance().setPlayerMonitorSoundcard(2, 5);
        AudioLatencyPanel page = open(dialog);
        chooseAllOutputs(page, 0, "Card A");
        chooseAllOutputs(page, 1, "Card B");
        UiFixture.click(dialog.getFrame(), "Cancel");
        chooseAllOutputs(open(dialog), 1, "Card B");
        UiFixture.click(dialog.getFrame(), "Cancel");

        open(dialog);
        int latency = page.latencySlider.getValue() == 250 ? 260 : 250;
        SwingUtilities.invokeAndWait(() -> page.latencySlider.setValue(latency));
        assertTrue(UiFixture.find(dialog.getFrame(), "Output latency " + latency + " ms") != null);
        UiFixture.click(dialog.getFrame(), "OK");
        assertEquals(latency, SystemPreferences.getInstance().audio_getOutputLatency());
        assertEquals("card not listed", 5, SystemPreferences.getInstance().getPlayerMonitorSoundcard(2));

        open(dialog);
        SwingUtilities.invokeAndWait(() -> page.latencySlider.setValue(latency + 100));
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals(latency, open(dialog).latencySlider.getValue());
        UiFixture.click(dialog.getFrame(), "Cancel");
    }

    /** Chooses a card in "All outputs" (on the first visit and after a Cancel, the one it shows): the five lists take it. */
    private static void chooseAllOutputs(AudioLatencyPanel page, int index, String card) throws Exception {
        SwingUtilities.invokeAndWait(() -> page.sourceCombo.setSelectedIndex(index));
        for (JComboBox list : new JComboBox[] {page.firstLinkedCombo, page.secondLinkedCombo, page.thirdLinkedCombo, page.fourthLinkedCombo, page.fifthLinkedCombo})
            assertEquals(card, list.getSelectedItem());
    }

    private static AudioLatencyPanel open(SetupDialog dialog) throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.openAt("audio", null));
        AudioLatencyPanel page = (AudioLatencyPanel) dialog.panelsByName.get("audio");
        assertTrue(UiFixture.waitFor(() -> page.isInitialized() && dialog.getFrame().isShowing()));
        SwingUtilities.invokeAndWait(() -> { });
        return page;
    }
}
