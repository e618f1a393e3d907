package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The preferences dialog (K3): a value changed on the general/UI page or the mixing page is
 * applied with OK and saved, and the page shows the saved value when it opens again, also after
 * an edit that was cancelled. OK after a visit to the key mapping page applies all pages and closes.
 */
public class SetupDialogTest {

    @Test(timeout = 180000)
    public void generalPageValueIsSavedAndShownOnNextOpen() throws Exception {
        changeSaveAndReopen("userinterface", "Cb showTooltips", p -> p.isToolTipEnabled());
    }

    @Test(timeout = 180000)
    public void mixingPageValueIsSavedAndShownOnNextOpen() throws Exception {
        changeSaveAndReopen("mixing", "LoadFirstCuePoint", p -> p.sp_isLoadFirstCuePoint());
    }

    @Test(timeout = 180000)
    public void okAfterTheKeymapPageAppliesAndCloses() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        SwingUtilities.invokeAndWait(() -> dialog.openAt("keymapping", null));
        assertTrue(UiFixture.waitFor(() -> dialog.currentPanel != null && dialog.currentPanel.isInitialized()));
        UiFixture.click(dialog.getFrame(), "OK");
        assertFalse(dialog.getFrame().isShowing());
    }

    @Test(timeout = 180000)
    public void automixPageAndMidiConfigurationPanelsLabelEachControl() throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        open(dialog, "mixing", "LoadFirstCuePoint");
        assertNull("automix", UiFixture.blank(((MixingPreferencesPage) dialog.currentPanel).autoDjPanel));
        UiFixture.click(dialog.getFrame(), "Cancel");

        // a MIDI setup slot (as ControllerFixture builds it) shows the chosen map's configuration panel
        MidiMappingPanel[] slot = {null};
        SwingUtilities.invokeAndWait(() -> (slot[0] = new MidiMappingPanel(0, null)).refreshDevices());
        for (String map : new String[] {"Denon-DN-MC3000", "Denon-DN-MC6000", "Numark-Total-Control", "Denon-DN-HC4500",
                "American-Audio-Radius-1000", "Bome-MIDI-Translator", "Vestax-VCI-400", "Denon-DN-SC2000"}) {
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < slot[0].mappingCombo.getItemCount(); i++) {
                    if (map.equals(String.valueOf(slot[0].mappingCombo.getItemAt(i)))) {
                        slot[0].mappingCombo.setSelectedIndex(i);
                    }
                }
            });
            assertNotNull(map, UiFixture.find(slot[0], MidiConfigPanel.class));
            assertNull(map, UiFixture.blank(slot[0]));
        }
    }

    private static void changeSaveAndReopen(String page, String text, Predicate<SystemPreferences> stored) throws Exception {
        MainWindowFixture.mainFrame();
        SetupDialog dialog = SetupDialog.getInstance();
        AbstractButton box = open(dialog, page, text);
        boolean changed = !box.isSelected();
        SwingUtilities.invokeAndWait(() -> box.setSelected(changed));
        UiFixture.click(dialog.getFrame(), "OK");
        assertEquals("applied and saved", changed, stored.test(SystemPreferences.getInstance()));

        open(dialog, page, text);
        SwingUtilities.invokeAndWait(() -> box.setSelected(!changed));
        UiFixture.click(dialog.getFrame(), "Cancel");
        assertEquals("cancel keeps the saved value", changed, stored.test(SystemPreferences.getInstance()));
        assertEquals("shown on the next open", changed, open(dialog, page, text).isSelected());
        UiFixture.click(dialog.getFrame(), "Cancel");
    }

    private static AbstractButton open(SetupDialog dialog, String page, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.openAt(page, null));
        assertTrue(UiFixture.waitFor(() -> dialog.currentPanel != null && dialog.currentPanel.isInitialized()
                && UiFixture.find(dialog.getFrame(), text) != null));
        SwingUtilities.invokeAndWait(() -> { });
        return (AbstractButton) UiFixture.find(dialog.getFrame(), text);
    }
}
